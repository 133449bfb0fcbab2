/*
 * Lists guide programs, one reused row per program, showing the day, the start to end time, the
 * title and the description. The caller sets the public programs list. getView binds each row
 * through a holder kept in the row tag and formats the times in the device's default time zone,
 * with no conversion.
 */
package com.britetro.stilltv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.EpgProgram;

/**
 * Programs List Adapter
 */
public final class EpgAdapter extends BaseAdapter {

  public Context context;
  public List<EpgProgram> programs;

  public EpgAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    if (programs == null) {
      return 0;
    }
    return programs.size();
  }

  @Override
  public Object getItem(int position) {
    return programs.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every item reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {

    ViewHolder viewHolder;
    if (row == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      row = inflater.inflate(R.layout.epg_list_item, parent, false);
      viewHolder = new ViewHolder(row);
      row.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) row.getTag();
    }
    EpgProgram program = programs.get(position);

    // New formatters are built on each call; Locale.US keeps digits and separators in ASCII
    // whatever the device language.
    SimpleDateFormat stime = new SimpleDateFormat("HH:mm", Locale.US);
    SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    viewHolder.startTxtView.setText(String.format("%s: %s - %s", sdate.format(program.getStart()), stime.format(program.getStart()), stime.format(program.getEnd())));
    // Title and description go in as given, without the Base64 decoding the archive rows use.
    viewHolder.titleTxtView.setText(program.getTitle());
    viewHolder.descTxtView.setText(program.getDescription());
    return row;
  }

  public class ViewHolder {
    @BindView(R.id.tv_start)
    public TextView startTxtView;
    @BindView(R.id.tv_title)
    public TextView titleTxtView;
    @BindView(R.id.tv_description)
    public TextView descTxtView;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
