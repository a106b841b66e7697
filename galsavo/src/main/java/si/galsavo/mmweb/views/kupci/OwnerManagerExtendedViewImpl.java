/*
 * Adds select, insert and edit buttons to the owner search view's table. It opens owner insert,
 * edit and info windows through the view shower and passes the presenter bus, so those windows
 * report back to the same presenter. addButtons creates the three buttons, so the enable and
 * visibility setters need it to have run first. The buttons also receive the presenter bus, where
 * the presenter listens for their click events.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerManagerExtendedViewImpl extends OwnerSearchExtendedViewImpl implements OwnerManagerExtendedView {
	
	private InsertButton addButton;
	private EditButton editButton;
	private ConfirmButton selectButton;
	
	public OwnerManagerExtendedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void preventNullTableSelection() {
		getOwnerTableView().getLazyCustomTable().getCustomTable().setNullSelectionAllowed(false);
	}

	@Override
	public void addButtons() {
		addButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale());
		editButton = new EditButton(getPresenterEventBus(), getProxy().getLocale());
		// The select button's caption is the SELECT_CURRENT translation; the insert and edit
		// buttons take only the locale.
		selectButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("SELECT_CURRENT"));
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Left to right the buttons are select, add, edit.
		buttonsLayout.addComponents(new Component[]{selectButton, addButton, editButton});
		// Puts the buttons in the table's page navigation bar, ahead of the navigation controls.
		getOwnerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void setSelectButtonEnabled(boolean enabled) {
		selectButton.setEnabled(enabled);
	}

	@Override
	public void setEditButtonEnabled(boolean enabled) {
		editButton.setEnabled(enabled);
	}

	@Override
	public void setSelectButtonVisible(boolean visible) {
		selectButton.setVisible(visible);
	}

	@Override
	public void showOwnerInsertFormView(Kupci kupci) {
		getProxy().getViewShower().showOwnerInsertFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerFormView(Kupci kupci) {
		getProxy().getViewShower().showOwnerFormView(getPresenterEventBus(), kupci);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
}
