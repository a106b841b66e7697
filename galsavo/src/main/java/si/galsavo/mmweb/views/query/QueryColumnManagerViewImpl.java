/*
 * Adds insert and edit buttons to the column search view, placing them in the table's page
 * navigation bar ahead of the navigation controls. Each button posts its own query event on the
 * presenter bus. Opening the form is handed to the view shower with that same bus.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class QueryColumnManagerViewImpl extends QueryColumnSearchViewImpl implements QueryColumnManagerView {

	private InsertButton insertQueryColumnButton;
	private EditButton editQueryColumnButton;

	public QueryColumnManagerViewImpl(EventBus presenterEventBus,
			ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);

		// Each button carries the event instance it posts, and the presenter maps the insert and
		// edit events to opening the form.
		insertQueryColumnButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.InsertQueryColumnEvent());
		editQueryColumnButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.EditQueryColumnEvent());

		buttonsLayout.addComponents(new Component[]{insertQueryColumnButton, editQueryColumnButton});

		// Needs the table built by the search view, so initView must run after the parent has
		// added its table.
		super.getQueryColumnTableViewImpl().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertQueryColumnButtonEnabled(boolean enabled) {
		insertQueryColumnButton.setEnabled(enabled);
	}

	@Override
	public void setEditQueryColumnButtonEnabled(boolean enabled) {
		editQueryColumnButton.setEnabled(enabled);
	}

	@Override
	public void showQueryColumnFormView(Long idQuery) {
		// With no column id the form opens in insert mode.
		getProxy().getViewShower().showQueryColumnFormView(getPresenterEventBus(), idQuery);
	}

	@Override
	public void showQueryColumnFormView(Long idQuery, Long idQueryColumn) {
		getProxy().getViewShower().showQueryColumnFormView(getPresenterEventBus(), idQuery, idQueryColumn);
	}

}
