package app.cylaren.furkan.modernnotepad.fragment;

import f.p.c0;
import f.p.d0;

import l.p.b.a;
import l.p.c.g_2;
import l.p.c.h_2;

public final class ViewModelStoreProvider extends h_2 implements a<c0> {
   @Override
   public final c0 invoke() {
      // The owner is fetched and its store read on every call, with nothing cached. An owner that
      // is not a d0 fails with ClassCastException.
      c0 viewModelStore = ((d0) this.ownerProducer.invoke()).e();
      g_2.a((Object) viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreProvider(a ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   public final a ownerProducer;

}
