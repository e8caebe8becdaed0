package smoke;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void res() {
    assertEquals("Jigsaw Puzzles", RuntimeEnvironment.getApplication().getString(com.christmas.puzzles.jigsawcraft.game.art.R.string.app_name));
    new androidx.appcompat.widget.AppCompatTextView(new androidx.appcompat.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.christmas.puzzles.jigsawcraft.game.art.R.style.AppTheme));
  }
}
