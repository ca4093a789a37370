/*
 * Serializable record with an int id and a soru text, which Gson fills from the keys named in the
 * annotations; plain getters and setters expose both fields.
 */
package app.fortune2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Question implements Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("soru")
    private String soru;

    public int getId() {
        return id;
    }

    public String getSoru() {
        return soru;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSoru(String soru) {
        this.soru = soru;
    }
}
