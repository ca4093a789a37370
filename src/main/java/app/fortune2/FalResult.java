package app.fortune2;

import java.io.Serializable;

/**
 * Serializable result contract exposing text, emoji and id.
 */
public interface FalResult extends Serializable {
    String getSonuc();

    void setSonuc(String value);

    FalEmoji getEmoji();

    void setEmoji(FalEmoji value);

    String getId();

    void setId(String value);
}
