// Stand-in for the B4A library Hitex_LayoutView: a RecyclerView list whose rows are built, bound and clicked through the module's events.
package wir.hitex.recycler;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Hitex_LayoutView extends AbsObjectWrapper<RecyclerView> {
  private BA ba;
  private String event;
  private boolean clickable;
  private final RippleOptions ripple = new RippleOptions();

  public static class RippleOptions {
    float alpha = 1;
    int color = 0x20000000;
    public RippleOptions Alpha(float a) { alpha = a; return this; }
    public RippleOptions Color(int c) { color = c; return this; }
  }

  private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @Override public int getItemCount() {
      Object n = ba.raiseEvent(Hitex_LayoutView.this, event + "_getitemcount");
      return n instanceof Number ? ((Number) n).intValue() : 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      PanelWrapper p = new PanelWrapper();
      p.Initialize(ba, "");
      ba.raiseEvent(Hitex_LayoutView.this, event + "_oncreateviewholder", p, viewType);
      View v = p.getObject();
      if (v.getLayoutParams() == null)
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // The pressed row shows only a flat tint of the ripple colour with its alpha scaled, with no
      // spreading ripple. For example, the default 0x20000000 at alpha 1 keeps an alpha of 0x20,
      // and at alpha 0.5 it becomes 0x10.
      StateListDrawable s = new StateListDrawable();
      int a = Math.round(ripple.alpha * (ripple.color >>> 24));
      s.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable((a << 24) | (ripple.color & 0xffffff)));
      v.setForeground(s);
      RecyclerView.ViewHolder h = new RecyclerView.ViewHolder(v) {};
      v.setOnClickListener(x -> {
        if (clickable && h.getAdapterPosition() != RecyclerView.NO_POSITION)
          ba.raiseEvent(Hitex_LayoutView.this, event + "_itemclick", wrap(x), h.getAdapterPosition());
      });
      return h;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
      ba.raiseEvent(Hitex_LayoutView.this, event + "_onbindviewholder", wrap(h.itemView), position);
    }
  };

  private static PanelWrapper wrap(View v) {
    PanelWrapper p = new PanelWrapper();
    p.setObject((ViewGroup) v);
    return p;
  }

  public Hitex_LayoutView Initializer(BA ba, String eventName) {
    this.ba = ba;
    this.event = eventName;
    setObject(new RecyclerView(ba.context));
    return this;
  }

  public Hitex_LayoutView ListView() {
    getObject().setLayoutManager(new LinearLayoutManager(ba.context, LinearLayoutManager.VERTICAL, false));
    return this;
  }

  public Hitex_LayoutView Build() { return this; }

  public RippleOptions Ripple() { return ripple; }

  public void setClickable(boolean c) { clickable = c; }

  public void Show() { getObject().setAdapter(adapter); }

  public void notifyItemAdded() { adapter.notifyDataSetChanged(); }
}
