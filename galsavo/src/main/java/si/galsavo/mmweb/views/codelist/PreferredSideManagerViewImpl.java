/*
 * Adds Insert and Edit buttons to the search window. Each button is built with the presenter bus
 * and the event that PreferredSideManagerPresenter subscribes to. showPreferredSideFormView hands
 * the presenter bus to the view shower together with the entity.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class PreferredSideManagerViewImpl extends PreferredSideSearchViewImpl implements PreferredSideManagerView {
	
	private InsertButton insertPreferredSideButton;
	private EditButton editPreferredSideButton;
	
	public PreferredSideManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The two buttons stay null until initView runs, so the enable setters below must not be
		// called before it.
		insertPreferredSideButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new EnquiryEvents.InsertPreferredSideEvent());
		editPreferredSideButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new EnquiryEvents.EditPreferredSideEvent());
		
		buttonsLayout.addComponents(insertPreferredSideButton, editPreferredSideButton);
		// Needs the table view that addPreferredSideTable created; otherwise
		// getPreferredSideTableView returns null.
		getPreferredSideTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	

	@Override
	public void closeView() {
		super.close();
	}
	
	@Override
	public void setInsertPreferredSideButtonEnabled(boolean enabled) {
		insertPreferredSideButton.setEnabled(enabled);
	}

	@Override
	public void setEditPreferredSideButtonEnabled(boolean enabled) {
		editPreferredSideButton.setEnabled(enabled);
	}
	
	@Override
	public void showPreferredSideFormView(NnpreferredSide preferredSide) {
		getProxy().getViewShower().showPreferredSideFormView(getPresenterEventBus(), preferredSide);
	}
}
