/*
 * Adds an edit button to the quick search window and opens the edit form through the proxy's view
 * shower.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.QuickSearchEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;

public class QuickSearchManagerViewImpl extends QuickSearchSearchViewImpl implements QuickSearchManagerView {
	
	private EditButton editQuickSearchButton;

	public QuickSearchManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The button is created with the presenter event bus and an EditQuickSearchEvent. initView
		// must run after addQuickSearchTable, since it places the button into that table's page
		// navigation bar, ahead of the navigation controls.
		editQuickSearchButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new QuickSearchEvents.EditQuickSearchEvent());
		buttonsLayout.addComponents(editQuickSearchButton);
		getQuickSearchTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditQuickSearchButtonEnabled(boolean enabled) {
		// Throws NullPointerException if called before initView.
		editQuickSearchButton.setEnabled(enabled);
	}

	@Override
	public void showQuickSearchFormView(Nniskanje selectedQuickSearch) {
		getProxy().getViewShower().showQuickSearchFormView(getPresenterEventBus(), selectedQuickSearch);
	}
}
