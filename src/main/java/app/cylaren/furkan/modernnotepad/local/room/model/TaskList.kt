/*
 * Room table of task lists keyed only by name, so each name can appear once.
 */
package app.cylaren.furkan.modernnotepad.local.room.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class TaskList(@PrimaryKey

                    val name: String)
