/*
 * Vaadin window that adds insert and edit buttons to the inherited query parameter search window
 * and hands form opening to the shared view shower. initView places the buttons in the table's
 * page-navigation bar, so it must run after the table has been added. The buttons post their
 * events on the presenter event bus, where the manager presenter handles them.
 */
package si.galsavo.mmweb.views.query;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QueryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class QueryParameterManagerViewImpl extends QueryParameterSearchViewImpl implements QueryParameterManagerView {
	
	/**
	 * Both buttons stay null until initView runs, so the setters below must not be called before
	 * it.
	 */
	private InsertButton insertQueryParameterButton;
	private EditButton editQueryParameterButton;

	public QueryParameterManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertQueryParameterButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.InsertQueryParameterEvent());
		editQueryParameterButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QueryEvents.EditQueryParameterEvent());

		buttonsLayout.addComponents(new Component[]{insertQueryParameterButton, editQueryParameterButton});
		getQueryParameterTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertQueryParameterButtonEnabled(boolean enabled) {
		insertQueryParameterButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditQueryParameterButtonEnabled(boolean enabled) {
		editQueryParameterButton.setEnabled(enabled);
	}
	
	@Override
	public void showQueryParameterFormView(Long idQuery) {
		// Passes this window's presenter event bus and the query id. The missing parameter id is
		// what marks the form as one for a new parameter.
		getProxy().getViewShower().showQueryParameterFormView(getPresenterEventBus(), idQuery);
	}
	
	@Override
	public void showQueryParameterFormView(Long idQuery, Long idQueryParameter) {
		getProxy().getViewShower().showQueryParameterFormView(getPresenterEventBus(), idQuery, idQueryParameter);
	}
}
