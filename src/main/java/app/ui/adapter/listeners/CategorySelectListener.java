/*
 * Click handler for one category row. On click it clears the selected flag on every entry in the
 * adapter's list, sets the flag on the row at the stored position, and asks the adapter to redraw.
 */
package app.ui.adapter.listeners;

import android.view.View;

import com.sysanor.shortvideoapp.adapter.CategoryAdapter;
import com.sysanor.shortvideoapp.model.Category;

public final class CategorySelectListener implements View.OnClickListener {
  public final CategoryAdapter adapter;

  public final int position;

  public CategorySelectListener(CategoryAdapter ad, int pos) {
    adapter = ad;
    position = pos;
  }

  // Selects only the clicked category.
  @Override
  public void onClick(View view) {
    for (Category.Datas datas : adapter.datassArrayList) {
      datas.setSelected(false);
    }
    // Position must still be a valid index into datassArrayList when the click happens, or get
    // throws.
    adapter.datassArrayList.get(position).setSelected(true);
    adapter.notifyDataSetChanged();
  }
}
