/*
 * Wraps a WordPress text field, whose HTML Gson reads from "rendered".
 */
package jp.LorveNor.Uma_Musume.wordpress.model;

import java.io.Serializable;

public class Html implements Serializable {

    private String rendered;

    public String getRendered() {
        return rendered;
    }

}
