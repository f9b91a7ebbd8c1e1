/*
 * Binds the title bar and the empty-state text of ToolWord2PdfActivity's layout to its annotated
 * fields by view id, using findRequiredView so that either view being absent stops binding, and
 * clears both fields again on unbind.
 */
package com.cyvidor.xycfilecompany.FileTool;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.cyvidor.xycfilecompany.R;

public class ToolWord2PdfActivity$$ViewBinder<T extends ToolWord2PdfActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (LmiotTitleBar) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = (TextView) finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding.
    target.mIdTitleBar = null;
    target.mIdEmpty = null;
  }
}
