/*
 * Shows a list of problem strings in a RecyclerView and reports the tapped row to the hosting
 * screen. A tap calls getVisibleOther with the row's position on the context, cast to
 * ProblemDetailsStepOneActivity. The adapter must therefore be created with that activity as its
 * context.
 */
package com.belnofen.saral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnofen.saral.R;
import com.belnofen.saral.activity.ProblemDetailsStepOneActivity;

import java.util.List;

public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.MyViewHolder> {

    /**
     * The caller's list is kept by reference, so its size and entries are read at each bind and
     * count.
     */
    private List<String> problemlist;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProblem;
        private LinearLayout llProblem;

        public MyViewHolder(View view) {
            super(view);
            txtProblem =(TextView)view.findViewById(R.id.txt_problem);
            llProblem=(LinearLayout)view.findViewById(R.id.ll_problem);
        }
    }


    public ProblemListAdapter(Context context, List<String> problemlist) {
        this.context = context;
        this.problemlist = problemlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.step_one_problem_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String problem = problemlist.get(position);
        holder.txtProblem.setText(problem);

        // The cast happens at click time, so with any other context type the tap throws
        // ClassCastException. The captured position is this bind's, and each rebind sets a new
        // listener.
        holder.llProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProblemDetailsStepOneActivity)context).getVisibleOther(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return problemlist.size();
    }

}
