/*
 * Stores one task as a row of the Room table "tasks" and lets it pass between Android components
 * as a Parcelable. writeToParcel and createFromParcel are a pair that must keep the same field
 * order, so adding or moving a field means changing both.
 */
package app.cylaren.furkan.modernnotepad.local.room.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "tasks")
@Keep
data class Task(
    val name: String,
    val description: String,
    var isCompleted: Boolean,
    var createDate: Date,
    val dueDate: Date?,
    var completeDate: Date?,
    var reminderDate: Date?,
    val taskListName: String
) : Parcelable {


    /**
     * Declared outside the constructor, so id is left out of equals, hashCode and copy; the parcel
     * carries it last.
     */
    @Suppress("unused")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
        // The boolean is written as 1 for true and 0 for false, and the reader counts any non-zero
        // value as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        // Dates are written as Serializable objects, so a null due, complete or reminder date is
        // written as null and read back as null.
        parcel.writeSerializable(createDate)
        parcel.writeSerializable(dueDate)
        parcel.writeSerializable(completeDate)
        parcel.writeSerializable(reminderDate)
        parcel.writeString(taskListName)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // Values are read in the order they were written, and id is read last and set after
            // construction because it is not a constructor parameter.
            return Task(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!
            ).also { it.id = parcel.readLong() }
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
