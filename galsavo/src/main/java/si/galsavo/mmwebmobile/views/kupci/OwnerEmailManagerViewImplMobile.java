/*
 * Turns the email search screen into an email manager. initView places an insert button in the
 * navigation bar's right slot, and the enable and visible setters act on that button. Email forms,
 * for either a new email or an existing one by id, open through the proxy's mobile view shower
 * with the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.views.kupci.OwnerEmailManagerView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerEmailManagerViewImplMobile extends OwnerEmailSearchViewImplMobile implements OwnerEmailManagerView {

	private InsertButton insertOwnerEmailButton;
		
	public OwnerEmailManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		// The parent search view sets no right component, so this row is the only one shown.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The insert button is created only here, so setInsertOwnerEmailButtonEnabled and
		// setInsertOwnerEmailButtonVisible need initView to run first.
		insertOwnerEmailButton = new InsertButton(getPresenterEventBus(), "", new OwnerEmailEvents.InsertOwnerEmailEvent());
		buttonsLayout.addComponents(new Component[] { insertOwnerEmailButton });
		setRightComponent(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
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
		// Forwards the prepared email, its attachments, the template flag and the customer id list
		// unchanged. It also passes a literal true in the slot after createdByTemplate.
		getProxy().getViewShowerMobile()
			.showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
	
	@Override
	public void showEmailFormView(Long idEmail) {
		// Opens the form for an already stored email by its id.
		getProxy().getViewShowerMobile()
			.showEmailFormView(getPresenterEventBus(), idEmail);
	}
	
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData,
			boolean closeViewAfterOwnerInsert, Long idWebCall, Long parentOwnerId) {
		return null;
	}
	
	@Override
	public void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight, boolean enabled) {
	}
	
	@Override
	public void showOwnerEmailQuickOptionsView(Long idKupca, VKupciEmail kupciEmail) {
	}
}
