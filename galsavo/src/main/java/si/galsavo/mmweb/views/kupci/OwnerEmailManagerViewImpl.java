/*
 * Extends the owner e-mail search window with an insert button and with methods that open other
 * windows through the proxy's view shower. Each of those methods passes this view's presenter
 * event bus, so the opened window reports to the same presenter. initView reaches into the e-mail
 * table inherited from the search view and places the button before that table's page navigation,
 * so it must run after addOwnerEmailTable has created the table. The button field stays null until
 * initView runs, so the enable and visible setters depend on that order too.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerEmailManagerViewImpl extends OwnerEmailSearchViewImpl implements OwnerEmailManagerView {

	private InsertButton insertOwnerEmailButton;
	
	public OwnerEmailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);		
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The button is built around the presenter bus and an InsertOwnerEmailEvent, so its click
		// is handled by whichever presenter listens on that bus.
		insertOwnerEmailButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerEmailEvents.InsertOwnerEmailEvent());
		buttonsLayout.addComponents(new Component[]{insertOwnerEmailButton});

		getOwnerEmailTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}	
	
	@Override
	public void setInsertOwnerEmailButtonEnabled(boolean enabled) {
		insertOwnerEmailButton.setEnabled(enabled);
	}

	@Override
	public void setInsertOwnerEmailButtonVisible(boolean visible) {
		insertOwnerEmailButton.setVisible(visible);		
	}

	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// Forwards every argument unchanged and adds a fixed true between createdByTemplate and
		// the id list.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
	
	@Override
	public void showEmailFormView(Long idEmail) {
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), idEmail);
	}
	
	@Override
	public void showOwnerEmailQuickOptionsView(Long idKupca, VKupciEmail kupciEmail) {
		getProxy().getViewShower().showOwnerEmailQuickOptionsView(getPresenterEventBus(), idKupca, kupciEmail);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(
			Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		// The returned presenter lets the caller keep working with the opened owner window; a
		// fixed false is passed right after closeViewAfterOwnerInsert.
		return getProxy().getViewShower().showOwnerManagerView(
				getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, idWebCall, parentOwnerId);
	}
	
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, boolean enabled) {
		// Passes null and false for the two view-shower parameters that this interface does not
		// expose.
		getProxy().getViewShower().showSimpleTextFormView(getPresenterEventBus(), id, viewCaption, textCaption, text, fieldHeight, null, enabled, false);
	}
}
