/*
 * Wraps a fragment as a Kotlin no-argument function that returns that same instance on every call,
 * so lazy helpers like ViewModelStoreProvider can fetch their owner.
 */
package app.cylaren.furkan.modernnotepad.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   @Override
   public final Fragment invoke() {
      return fragment;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   public final Fragment fragment;

}
