/*
 * Keeps one Room database per process, with a tasks table and a task-lists table, and hands out
 * its two DAOs. getInstance builds the database lazily under a lock. When the file is first
 * created, a callback enqueues PopulateDatabaseWorker once to seed it.
 */
package app.cylaren.furkan.modernnotepad.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.cylaren.furkan.modernnotepad.local.room.model.Task
import app.cylaren.furkan.modernnotepad.local.room.model.TaskList
import app.cylaren.furkan.modernnotepad.workers.PopulateDatabaseWorker
import app.room.repository.TaskDao
import app.room.repository.TaskListDao

@Database(entities = [Task::class, TaskList::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

    abstract fun taskListDao(): TaskListDao

    companion object {
        /**
         * Volatile, so a thread that reads INSTANCE outside the lock sees a fully built database
         * once another thread has stored it.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both missed the first
            // check from building two databases. The application context keeps the instance from
            // holding on to an activity.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "modern_notepad.db")
                .addCallback(object : Callback() {
                    // Runs once, when the database file is first created.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        WorkManager.getInstance(context.applicationContext)
                            .enqueue(OneTimeWorkRequest.from(PopulateDatabaseWorker::class.java))
                    }
                })
                .build().also { INSTANCE = it }
        }
    }
}
