/*
 * Checks standalone helpers against fixed inputs: the video table's split, order, replace and
 * delete; private file reads and writes; code point replacement; date formatting, parsing and age;
 * the crash handler's log and hand-on; and that a fragment inflates its layout. Any change of
 * format or order in these helpers fails here.
 */
package com.quaralio.business_idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quaralio.business_idea.database.VideoDAO;
import com.quaralio.business_idea.database.utils.DatabaseManager;
import com.quaralio.business_idea.model.VideoVO;
import com.quaralio.business_idea.ui.DemoFragment;
import com.quaralio.business_idea.ui.MainActivity;
import com.quaralio.business_idea.utils.DateTimeUtil;
import com.quaralio.business_idea.utils.FileUtils;
import com.quaralio.business_idea.widget.KhUniRender;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RulesTest extends AppTest {

    private static VideoVO video(String id, int isFavorite, String pubDate) {
        VideoVO video = new VideoVO();
        video.setId(id);
        video.setIs_favorite(isFavorite);
        video.setPub_date(pubDate);
        return video;
    }

    /**
     * Keeps the list order, so asserting on the id list checks the DAO's ordering as well as its
     * filtering.
     */
    private static List<String> ids(ArrayList<VideoVO> videos) {
        List<String> ids = new ArrayList<>();
        for (VideoVO video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }

    @Test
    public void videoDaoFiltersHistoryOrdersNewestFirstAndReplacesById() {
        final VideoDAO dao = new VideoDAO();
        // All steps run in one executeQuery callback on the same database handle, so each
        // assertion sees the writes above it.
        DatabaseManager.getInstance().executeQuery((SQLiteDatabase db) -> {
            dao.insertVideo(db, video("a", 0, "2026-01-01 10:00:00"));
            dao.insertVideo(db, video("b", 0, "2026-01-02 10:00:00"));
            dao.insertVideo(db, video("f", 1, "2026-01-03 10:00:00"));
            // true gives the rows with is_favorite 0 and false those with 1; b comes before a
            // because its pub_date is later.
            assertEquals(List.of("b", "a"), ids(dao.selectVideo(db, true)));
            assertEquals(List.of("f"), ids(dao.selectVideo(db, false)));

            // Re-inserting id a with b's pub_date leaves a single a row, now listed ahead of b, so
            // an insert with an existing id replaces that row.
            dao.insertVideo(db, video("a", 0, "2026-01-02 10:00:00"));
            assertEquals(List.of("a", "b"), ids(dao.selectVideo(db, true)));

            // Only the id is set, so the delete matches on id alone.
            dao.deletedVideo(db, video("a", 0, null));
            assertEquals(List.of("b"), ids(dao.selectVideo(db, true)));
            dao.deleteAll(db);
            assertEquals(List.of(), ids(dao.selectVideo(db, false)));
        });
    }

    @Test
    public void fileUtilsReadsWhatItWroteAndAMissingFileAsEmpty() {
        // A file never written reads as an empty string, not null or an exception.
        assertEquals("", FileUtils.readFromFile(RuntimeEnvironment.getApplication(), "none.json"));
        // The content holds non-ASCII characters, so the round trip also checks that their
        // encoding is kept.
        FileUtils.writeToFile(RuntimeEnvironment.getApplication(), "page.json", "{\"title\":\"\u1780\u17B6\"}");
        assertEquals("{\"title\":\"\u1780\u17B6\"}", FileUtils.readFromFile(RuntimeEnvironment.getApplication(), "page.json"));
    }

    @Test
    public void khUniRenderReplacesTheDeprecatedKhmerCodePoints() {
        // Replacements may change the length: one code point is swapped for another, one becomes
        // two, one becomes three, and two trailing ones are dropped, while the spaces and the
        // other code point stay.
        assertEquals("\u17A2 \u17A2\u17B6 \u17D4\u179B\u17D4 \u1780", KhUniRender.getUnicodeReplace("\u17A3 \u17A4 \u17D8 \u1780\u17B4\u17B5"));
        assertEquals("plain text", KhUniRender.getUnicodeReplace("plain text"));
        assertNull(KhUniRender.getUnicodeReplace(null));
    }

    @Test
    public void dateHelpersFormatAndParse() {
        Date date = DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, "2026-03-04 05:06:07");
        assertEquals("2026-03-04 05:06:07", DateTimeUtil.getStringFromDate(date, DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        assertEquals("", DateTimeUtil.getStringFromDate(null, DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        // Unparseable text gives null rather than an exception; getTimeStam reports the same case
        // as -1, as the slash-separated input below shows.
        assertNull(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_yyyyMMdd, "not a date"));
        assertEquals(date.getTime(), DateTimeUtil.getTimeStam("2026-03-04 05:06:07", DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        assertEquals(-1L, DateTimeUtil.getTimeStam("2026/03/04", DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        String iso = DateTimeUtil.getStringFromDate(date, DateTimeUtil.DATE_FORMAT_YYYYMMDD_T_HHMMSS_SZ);
        // Only the part up to the milliseconds is fixed here; parsing the whole string back must
        // restore the same Date.
        assertTrue(iso.startsWith("2026-03-04T05:06:07.000"));
        assertEquals(date, DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_YYYYMMDD_T_HHMMSS_SZ, iso));
        // the birthday is tomorrow
        assertEquals(Integer.valueOf(29), DateTimeUtil.getAge(new DateTime().minusYears(30).plusDays(1).toDate()));
    }

    @Test
    public void crashLogIsWrittenThenHandedOnToThePreviousHandler() throws Exception {
        // The default handler is saved and replaced by a recorder before the app starts; the test
        // relies on startup installing the app's handler with the recorder as the one it passes
        // crashes on to. The finally block restores the saved handler for later tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // An array, because the lambda cannot assign a local variable.
        final Throwable[] handedOn = {null};
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            startMain();
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
            File log = new File(Environment.getExternalStorageDirectory(), "com.quaralio.business_idea/crash_log.txt");
            String[] lines = new String(Files.readAllBytes(log.toPath())).split("\n");
            // The log's first line is a timestamp in the ddMMMyyyyHHmmss pattern and the second
            // the throwable's toString.
            assertNotNull(DateTimeUtil.getStringToDate(DateTimeUtil.DATE_FORMAT_ddMMMyyyyHHmmss, lines[0]));
            assertEquals("java.lang.RuntimeException: boom", lines[1]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void demoFragmentOpensWithItsLayout() {
        MainActivity activity = startMain();
        DemoFragment demo = new DemoFragment();
        // commitNow runs the transaction at once, so the view exists for the next line; isShown
        // also needs it attached with every ancestor visible.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, demo).commitNow();
        assertNotNull(demo.getView());
        assertTrue(demo.getView().isShown());
    }
}
