package app.cylaren.furkan.modernnotepad.fragment;

import androidx.fragment.app.Fragment;

import l.p.b.a;
import l.p.c.h_2;

/**
 * Every call returns the same fragment that was given at construction.
 */
public final class FragmentProvider extends h_2 implements a<Fragment> {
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
