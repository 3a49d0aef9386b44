/*
 * Runs ExceptionDaoUtils against the Robolectric application's database. It inserts a model,
 * inserts it again after a title change, reads it back and deletes it. The test uses the plain
 * Robolectric runner and does not extend AppTest.
 */
package com.cyberia.game.util.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyberia.game.bean.ExceptionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local message list: JpushUtil stores a reminder, MessageActivity lists it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionDaoUtilsTest {

    @Test
    public void storedMessageIsListedReplacedAndDeleted() {
        ExceptionDaoUtils dao = ExceptionDaoUtils.getInstance(RuntimeEnvironment.getApplication());
        ExceptionModel model = new ExceptionModel(7L, "12", "local", "开服提醒", "", "2026-12-17 10:00");
        assertTrue(dao.insertExceptionModel(model));
        model.setTitle("开服提醒2");
        assertTrue(dao.insertExceptionModel(model));  // same key: the old row goes first

        List<ExceptionModel> all = dao.queryAllExceptionModel();
        // One row carrying the new title confirms the second insert replaced the first rather than
        // adding a row. The empty query after the delete shows the only row is gone.
        assertEquals(1, all.size());
        assertEquals("开服提醒2", all.get(0).getTitle());

        assertTrue(dao.deleteExceptionModel(all.get(0)));
        assertTrue(dao.queryAllExceptionModel().isEmpty());
    }
}
