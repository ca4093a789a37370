/*
 * Gson-mapped result record holding an id, a sonuc text and a FalEmoji, read from the keys named
 * in the annotations. getEmojiImage turns the emoji into a drawable resource id.
 */
package app.fortune2;

import com.google.gson.annotations.SerializedName;

import dortadex.asktesti.R;

public class FalResultModel implements FalResult {
    @SerializedName("id")
    private String id;

    @SerializedName("sonuc")
    private String sonuc;

    @SerializedName("emoji")
    private FalEmoji emoji;

    /**
     * The empty constructor lets Gson create an instance before filling the fields.
     */
    public FalResultModel() {
    }

    public FalResultModel(String id, String sonuc, FalEmoji emoji) {
        this.id = id;
        this.sonuc = sonuc;
        this.emoji = emoji;
    }

    public String getSonuc() {
        return sonuc;
    }

    public void setSonuc(String sonuc) {
        this.sonuc = sonuc;
    }

    public FalEmoji getEmoji() {
        return emoji;
    }

    public void setEmoji(FalEmoji emoji) {
        this.emoji = emoji;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Aglak, Asik, Mutlu and Uzgun each get their own drawable, and IdareEder takes the default
     * one; a null emoji makes the switch throw NullPointerException.
     */
    public Integer getEmojiImage() {
        int image;
        switch (emoji) {
            case Aglak:
                image = R.drawable.aglak;
                break;
            case Asik:
                image = R.drawable.asik;
                break;
            case Mutlu:
                image = R.drawable.mutlu;
                break;
            case Uzgun:
                image = R.drawable.uzgun;
                break;
            default:
                image = R.drawable.idare_eder;
                break;

        }
        return image;
    }
}
