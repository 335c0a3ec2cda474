/*
 * Checks that SerialExecutor runs tasks one at a time in the order they were submitted, even on a
 * four-thread pool. The first task records a step, sleeps 200 ms and records a second step, and
 * the second task must record its own step only after both.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SerialExecutorTest {

    @Test
    public void runsTwoTasksInOrderOneAfterTheOther() throws InterruptedException {
        // Four threads would let the second task start during the first's sleep, unless the serial
        // executor holds it back.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        SerialExecutor serial = new SerialExecutor(pool);
        List<String> steps = new CopyOnWriteArrayList<>();
        serial.execute(() -> {
            steps.add("first starts");
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag when it throws, so it is set again here.
                Thread.currentThread().interrupt();
            }
            steps.add("first ends");
        });
        CountDownLatch done = new CountDownLatch(1);
        serial.execute(() -> {
            steps.add("second runs");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(List.of("first starts", "first ends", "second runs"), steps);
    }
}
