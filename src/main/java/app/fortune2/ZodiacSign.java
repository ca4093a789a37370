/*
 * Twelve constants declared from koc to balik, with no data beyond their names and order.
 */
package app.fortune2;

public enum ZodiacSign {
    koc,
    boga,
    ikizler,
    yengec,
    aslan,
    basak,
    terazi,
    akrep,
    yay,
    oglak,
    kova,
    balik
    ;
}
