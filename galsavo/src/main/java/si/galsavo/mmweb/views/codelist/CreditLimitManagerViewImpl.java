/*
 * Search view extended with insert and edit buttons and form opening for the manager presenter.
 * initView must run after the superclass has built the table, because the buttons are placed
 * before the table's page navigation. Each button is given the presenter bus and the event it
 * stands for, and the manager presenter handles those events.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.CreditLimit;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.CreditLimitEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CreditLimitManagerViewImpl extends CreditLimitSearchViewImpl implements CreditLimitManagerView {
	
	/**
	 * Null until initView, so the enable and visibility setters below need initView to have run.
	 */
	private InsertButton insertCreditLimitButton;
	private EditButton editCreditLimitButton;
	
	public CreditLimitManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxyData) {
		super(presenterEventBus, proxyData);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertCreditLimitButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new CreditLimitEvents.InsertCreditLimitEvent());
		editCreditLimitButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new CreditLimitEvents.EditCreditLimitEvent());
		buttonsLayout.addComponents(new Component[] { insertCreditLimitButton, editCreditLimitButton });
		
		getCreditLimitTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	/*
	 * =======================================================================
	 * LOGIKA FORME
	 * =======================================================================
	 */
	
	@Override
	public void setInsertCreditLimitButtonEnabled(boolean enabled) {
		insertCreditLimitButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditCreditLimitButtonEnabled(boolean enabled) {
		editCreditLimitButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertCreditLimitButtonVisible(boolean visible) {
		insertCreditLimitButton.setVisible(visible);
	}
	
	/*
	 * =======================================================================
	 * POSLOVANJE Z UPRAVLJALCEM OKEN
	 * =======================================================================
	 */

	@Override
	public void showCreditLimitFormView(CreditLimit creditLimit) {
		// The form window gets this view's presenter bus together with the entity to show.
		getProxy().getViewShower().showCreditLimitFormView(getPresenterEventBus(), creditLimit);
	}
}
