/*
 * Covers the function list, the file picker, and the text and plate recognition screens. image()
 * draws black text on a white PNG in external storage, so the picker lists it and OCR can read it
 * back. pick() opens the picker from a screen, taps rows and returns the result, and recognize()
 * starts recognition and waits for the output file name. The server's points map is the user's
 * balance, and each recognition's cost is read from how that balance changes. PickerManager is a
 * process-wide singleton, so its picks carry over between tests unless cleared.
 */
package cn.brimetec.chat.kit.function.recognize;

import static com.zalrotia.chat.TestSupport.click;
import static com.zalrotia.chat.TestSupport.toast;
import static com.zalrotia.chat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.contact.WelfareConstant;
import cn.brimetec.chat.kit.function.FunctionListActivity;

import com.zalrotia.chat.R;
import com.zalrotia.chat.TestSupport;
import com.zalrotia.filepicker.FilePickerActivity;
import com.zalrotia.filepicker.PickerManager;
import com.zalrotia.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Function list, file picker, text and plate recognition with the stand-in OCR (tesseract). */
@RunWith(RobolectricTestRunner.class)
public class RecognizeActivitiesTest {
    private StubServer server;
    private File external;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.start(RuntimeEnvironment.getApplication());
        external = Environment.getExternalStorageDirectory();
        // Clears any picks left in the shared PickerManager by an earlier test.
        PickerManager.getInstance().files.clear();
    }

    private File image(String name, String text) throws Exception {
        // A 700 by 160 image with 60-point bold sans-serif text drawn at (30, 105) keeps the
        // glyphs large and inside the image for OCR.
        BufferedImage image = new BufferedImage(700, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 700, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 60));
        g.drawString(text, 30, 105);
        g.dispose();
        File file = new File(external, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Lays the list out at 480 by 800 so that holders exist for the visible rows before
        // tapping.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opens the picker from the screen, taps the given rows, confirms and hands the result back. */
    private FilePickerActivity pick(Activity screen, boolean confirm, int... rows) {
        click(screen.findViewById(R.id.select_files));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The picker is built from the intent the screen started, so it receives the screen's
        // request.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
        for (int row : rows) {
            tapRow(picker.findViewById(R.id.rv_files), row);
        }
        if (confirm) {
            click(picker.findViewById(R.id.btn_confirm));
            assertTrue(picker.isFinishing());
            // The result goes back with the picker's result code and no data; the picks reach the
            // screen through PickerManager.
            shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), null);
        }
        return picker;
    }

    private File recognize(Activity screen) throws Exception {
        click(screen.findViewById(R.id.recognize));
        TextView tvDir = screen.findViewById(R.id.tv_dir);
        // tv_dir is filled once recognition ends and holds the name of the output file under
        // WelfareConstant.TEMP_PATH.
        waitFor(() -> tvDir.getText().length() > 0);
        return new File(WelfareConstant.TEMP_PATH, tvDir.getText().toString());
    }

    private static void assertSharesFile(Activity screen, File file) {
        click(screen.findViewById(R.id.share));
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString(), uri.toString().endsWith("/zalrotia/temp/" + file.getName()));
    }

    @Test
    public void textRecognitionPaysAndWritesOneBlockPerImage() throws Exception {
        image("a.png", "HELLO WORLD");
        image("b.png", "OPEN BOOK");
        // Three points for two images at one point each leaves 1 after recognition.
        server.points.put("user1", 3);
        TextRecognizeActivity screen = Robolectric.buildActivity(TextRecognizeActivity.class).setup().get();
        pick(screen, true, 0, 1);
        // Both picks are listed on the screen.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rl_file)).getAdapter().getItemCount());

        File out = recognize(screen);
        assertEquals(Integer.valueOf(1), server.points.get("user1"));
        // The output holds one block per image, each ended by a tab and a blank line. Each text
        // block keeps two more tabs after its words, so "HELLO WORLD\t\t" is a whole block after
        // the split.
        List<String> blocks = Arrays.asList(new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).split("\t\n\n"));
        assertEquals(2, blocks.size());
        assertTrue(blocks.toString(), blocks.contains("HELLO WORLD\t\t") && blocks.contains("OPEN BOOK\t\t"));
        assertSharesFile(screen, out);
    }

    @Test
    public void plateRecognitionWritesThePlateNumber() throws Exception {
        image("plate.png", "ABC1234");
        server.points.put("user1", 1);
        CarPlateRecognizeActivity screen = Robolectric.buildActivity(CarPlateRecognizeActivity.class).setup().get();
        pick(screen, true, 0);
        File out = recognize(screen);
        assertEquals(Integer.valueOf(0), server.points.get("user1"));
        // One point pays for one plate; the file holds just the plate number and the block ending.
        assertEquals("ABC1234\t\n\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        assertSharesFile(screen, out);
    }

    @Test
    public void recognitionRefusedWithoutPicksOrPoints() throws Exception {
        TextRecognizeActivity screen = Robolectric.buildActivity(TextRecognizeActivity.class).setup().get();
        click(screen.findViewById(R.id.recognize));
        // Without picks, the screen refuses before making any request.
        assertEquals("未选择需要识别的图片！", toast());
        assertTrue(server.requests.isEmpty());

        image("a.png", "HELLO");
        image("b.png", "WORLD");
        server.points.put("user1", 1);
        pick(screen, true, 0, 1);
        click(screen.findViewById(R.id.recognize));
        waitFor(() -> toast() != null && toast().startsWith("积分不足"));
        // With 1 point for 2 images, the only request is /consume, which refuses without charging.
        assertEquals(Arrays.asList("/consume"), server.requests);
        assertEquals(Integer.valueOf(1), server.points.get("user1"));
    }

    @Test
    public void pickerKeepsToMaxCountAndBrowsesFolders() throws Exception {
        new File(external, "photos").mkdir();
        image("a.png", "A");
        image("b.png", "B");
        Files.write(new File(external, "notes.txt").toPath(), new byte[]{1});
        TextRecognizeActivity screen = Robolectric.buildActivity(TextRecognizeActivity.class).setup().get();
        // maxCount is set after the screen opens and before the picker opens, allowing at most one
        // pick.
        PickerManager.getInstance().maxCount = 1;
        FilePickerActivity picker = pick(screen, false);
        RecyclerView list = picker.findViewById(R.id.rv_files);
        // notes.txt is not listed; only the folder and the images are.
        assertEquals(3, list.getAdapter().getItemCount()); // photos/, a.png, b.png

        tapRow(list, 1);
        tapRow(list, 2);
        // A second pick beyond maxCount is refused with a toast, and the first pick is kept.
        assertEquals("At most 1 files", toast());
        assertEquals(Arrays.asList(new File(external, "a.png").getAbsolutePath()),
                Arrays.asList(PickerManager.getInstance().files.get(0).getPath()));
        // The confirm button counts the picks against maxCount.
        assertEquals("Confirm (1/1)", ((TextView) picker.findViewById(R.id.btn_confirm)).getText().toString());
        // Tapping a picked row again unpicks it.
        tapRow(list, 1);
        assertTrue(PickerManager.getInstance().files.isEmpty());

        tapRow(list, 0);
        // Tapping a folder row browses into it: the path label shows the folder, and the empty
        // folder lists nothing.
        assertEquals(new File(external, "photos").getAbsolutePath(), ((TextView) picker.findViewById(R.id.tv_path)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        // Back inside a folder returns to its parent.
        picker.onBackPressed();
        assertEquals(3, list.getAdapter().getItemCount());
        tapRow(list, 2);
        // At the top folder, back closes the picker without confirming, and the pick made just
        // before is dropped.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertTrue(PickerManager.getInstance().files.isEmpty());
    }

    @Test
    public void functionListOpensEachScreen() {
        FunctionListActivity list = Robolectric.buildActivity(FunctionListActivity.class).setup().get();
        int[] rows = {R.id.ocrOptionItemView, R.id.carPlateOptionItemView, R.id.errorOptionItemView};
        Class<?>[] screens = {TextRecognizeActivity.class, CarPlateRecognizeActivity.class, ArticleRecognizeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row starts its own screen, checked by class name, and the list stays open.
            click(list.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(list.isFinishing());
    }
}
