/*
 * Checks WorkManager pieces under Robolectric: how constraints are built, copied and compared, how
 * log tags are cut and log levels gated, and the executor pool sizes. It also covers which work
 * states count as finished, how operation states print, the default input merger of a one-time
 * request, and a result holder that survives a parcel round trip.
 */
package f.a0

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import androidx.work.NetworkType
import androidx.work.OverwritingInputMerger
import app.cylaren.furkan.modernnotepad.workers.NotificationWorker
import e.a.a.c.ResultHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
class WorkManagerPartsTest {

    @Test
    fun constraintsAreBuiltCopiedAndComparedByValue() {
        val builder = Constraints.Builder()
        builder.requiresCharging = true
        builder.requiresDeviceIdle = true
        builder.requiredNetworkType = NetworkType.UNMETERED
        builder.contentTriggerUpdateDelayMillis = 5L
        builder.contentTriggerMaxDelayMillis = 9L
        val built = Constraints(builder)
        assertEquals(listOf(true, true, NetworkType.UNMETERED, 9L),
            listOf(built.requiresCharging, built.requiresDeviceIdle, built.requiredNetworkType, built.contentTriggerMaxDelayMillis))
        val copy = Constraints(built)
        // The copy shares the same trigger collection instance, yet it still equals the original
        // and has the same hash.
        assertSame(built.contentUriTriggers, copy.contentUriTriggers)
        assertEquals(built, copy)
        assertEquals(built.hashCode(), copy.hashCode())
        assertNotEquals(built, Constraints.NONE)
    }

    @Test
    fun loggerTagsAreCutAndTheLogcatLoggerGatesByLevel() {
        assertEquals("WM-Short", Logger.tag("Short"))
        // The tag keeps "WM-" plus at most the first 20 characters, so the 25-character input
        // loses "uvwxy".
        assertEquals("WM-abcdefghijklmnopqrst", Logger.tag("abcdefghijklmnopqrstuvwxy"))
        // At INFO level, debug messages are dropped, while info and error messages reach logcat
        // under the given tag.
        val logger = Logger.LogcatLogger(Log.INFO)
        logger.debug("T", "hidden")
        logger.info("T", "info")
        logger.error("T", "error", RuntimeException("x"))
        assertEquals(listOf("info", "error"), ShadowLog.getLogsForTag("T").map { it.msg })
    }

    @Test
    fun configurationPoolsHaveOneThreadPerSpareCoreBetweenTwoAndFour() {
        val configuration = Configuration(Configuration.Builder())
        // One thread per core beyond the first, clamped to 2..4: 8 cores give 7 and then 4, while
        // 2 cores give 1 and then 2.
        val expected = maxOf(2, minOf(Runtime.getRuntime().availableProcessors() - 1, 4))
        assertEquals(expected, (configuration.executor as ThreadPoolExecutor).corePoolSize)
        assertEquals(expected, (configuration.taskExecutor as ThreadPoolExecutor).corePoolSize)
    }

    @Test
    fun workStatesAndOperationStates() {
        // Only SUCCEEDED, FAILED and CANCELLED are finished, and they appear in this order among
        // the values.
        assertEquals(listOf(WorkState.SUCCEEDED, WorkState.FAILED, WorkState.CANCELLED),
            WorkState.values().filter { it.isFinished })
        assertEquals("SUCCESS", Operation.SUCCESS.toString())
        assertEquals("IN_PROGRESS", Operation.IN_PROGRESS.toString())
        // A failure prints its state name followed by the exception message in parentheses.
        assertEquals("FAILURE (boom)", Operation.State.Failure(Exception("boom")).toString())
    }

    @Test
    fun oneTimeRequestStartsWithTheOverwritingMerger() {
        val request = OneTimeWorkRequest(OneTimeWorkRequest.Builder(NotificationWorker::class.java))
        assertEquals(OverwritingInputMerger::class.java.name, request.workSpec.inputMergerClassName)
    }

    @Test
    fun resultHolderReadFromParcelSendsToTheOriginal() {
        var received = 0
        val original = object : ResultHolder(Parcel.obtain()) {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                received = resultCode
            }
        }
        val parcel = Parcel.obtain()
        // The copy read back through CREATOR has a receiver that forwards send to the original's
        // onResult, so the code 7 lands in received; rewinding the parcel to 0 lets the read start
        // where the write began.
        original.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        ResultHolder.CREATOR.createFromParcel(parcel).receiver.send(7, Bundle())
        assertEquals(7, received)
    }
}
