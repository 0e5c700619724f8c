/*
 * Builds the card list as a RecyclerView whose adapter binds each CardItem to R.layout.card_item.
 * newInstance stores the item type, the items as an ArrayList and displayCount in the arguments,
 * and onCreateView reads them back, so a recreated fragment rebuilds the same list. The unlock
 * state is taken once per view creation, while the content mode is read at every bind. A tap sends
 * message 0 with the card position as arg1 to the handler given by attach, so attach must run
 * before any card is tapped.
 */
package kuma.LingoCards.RecyclerCode;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.LanguageActivity;
import kuma.lingocards.indonesian.R;

import unnamed.CardItem;
import unnamed.PurchaseRules;

/**
 * The card list: one column for sentences, a grid otherwise; each card shows its word and
 * translation, cards past displayCount show locked, and a tap sends the card's index to the
 * handler. Its state lives in the arguments, so it survives the activity being recreated.
 */
public class MultipleHeaderBottomFragment extends Fragment {
    /**
     * Columns used for every item type except "sentence".
     */
    public static final int GRID_COLUMNS = 3;

    public Handler handler;

    public static MultipleHeaderBottomFragment newInstance(GlobalClass globalClass, int from, String itemType, List<CardItem> items,
                                                           int displayCount, double level, boolean tmpUnlock) {
        Bundle args = new Bundle();
        args.putString("itemType", itemType);
        // The list is stored as an ArrayList, which is Serializable, whatever List type the caller
        // passed.
        args.putSerializable("items", new ArrayList<CardItem>(items));
        args.putInt("displayCount", displayCount);
        MultipleHeaderBottomFragment fragment = new MultipleHeaderBottomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void attach(LanguageActivity activity, Handler handler) {
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final List<CardItem> items = (List<CardItem>) args.getSerializable("items");
        final GlobalClass globalClass = (GlobalClass) requireContext().getApplicationContext();
        // Captured once here, so a change in unlock state shows only when the view is created
        // again.
        final int unlockState = PurchaseRules.getUnlockState(globalClass);
        RecyclerView list = new RecyclerView(requireContext());
        // "sentence" gives one column; any other type, null included, gives three.
        list.setLayoutManager(new GridLayoutManager(requireContext(), "sentence".equals(args.getString("itemType")) ? 1 : GRID_COLUMNS));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                CardItem item = items.get(position);
                // Decided per position from the unlock state, the current content mode and the
                // stored displayCount.
                boolean locked = PurchaseRules.isLocked(unlockState, globalClass.getModeContent(), args.getInt("displayCount"), position);
                ((TextView) holder.itemView.findViewById(R.id.card_word)).setText(item.get(GlobalClass.languageSourceCode()));
                ((TextView) holder.itemView.findViewById(R.id.card_translation)).setText(item.get("translation"));
                holder.itemView.findViewById(R.id.card_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
                // Locked cards are drawn at half opacity as well as showing the lock icon.
                holder.itemView.setAlpha(locked ? 0.5f : 1f);
                // The listener is replaced at every bind, so a recycled view sends its current
                // position; locked cards still send it, and the handler decides what happens.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // what is 0 and arg1 is the adapter position.
                        handler.obtainMessage(0, position, 0).sendToTarget();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return list;
    }
}
