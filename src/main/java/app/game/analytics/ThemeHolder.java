/*
 * Holds a list of Themes passed to the constructor, in a public field.
 */
package app.game.analytics;

import com.calvofen.colorpuzzle.bean.Themes;

import java.util.List;

public class ThemeHolder {
    public ThemeHolder(List<Themes> themes) {
        this.themes = themes;
    }

    public List<Themes> themes;
}
