/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel: fields are read until the parcel position
 * reaches the bound from ja.a_2.L, each header dispatched on the id that ja.a_2.v gives. Ids 1 and
 * 3 set the two ints and id 2 the text, while any other id goes to ja.a_2.K.
 */
package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = ja.a_2.L(parcel);
      String text = null;
      int lastInt = 0;
      int firstInt = 0;

      while(parcel.dataPosition() < end) {
         int header = ja.a_2.C(parcel);
         switch(ja.a_2.v(header)) {
         case 1:
            firstInt = ja.a_2.E(parcel, header);
            continue;
         case 2:
            text = ja.a_2.p(parcel, header);
            continue;
         case 3:
            lastInt = ja.a_2.E(parcel, header);
            continue;
         default:
            ja.a_2.K(parcel, header);
         }
      }

      ja.a_2.u(parcel, end);
      // Fields not present in the parcel keep 0 or null.
      return new FavaDiagnosticsEntity(firstInt, text, lastInt);
   }

   public final Object[] newArray(int size) {
      return new FavaDiagnosticsEntity[size];
   }
}
