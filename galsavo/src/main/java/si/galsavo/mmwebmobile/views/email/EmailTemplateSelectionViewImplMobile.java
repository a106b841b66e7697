/*
 * Mobile screen that lists email templates so one can be picked. init must run before
 * updateEmailTemplateTable, because the table field is created only in initLayout and stays null
 * until then. Warnings, errors, questions and notifications go to the mobile window manager taken
 * from the proxy, and closing navigates back through the navigation view manager.
 */
package si.galsavo.mmwebmobile.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.EmailTemplate;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.email.EmailTemplateSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class EmailTemplateSelectionViewImplMobile extends BaseViewNavigationImplMobile implements EmailTemplateSelectionView {

	/**
	 * Null until init runs.
	 */
	private CustomTable<EmailTemplate> emailTemplateTable;

	public EmailTemplateSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		// Rows are keyed by the idEmailTemplate property, and the last string names the property
		// set the table uses; the table shares the presenter event bus.
		emailTemplateTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				EmailTemplate.class, "idEmailTemplate", "tablePropertyQuickSelection");
		emailTemplateTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Ten rows are visible at a time, at full width.
		emailTemplateTable.setPageLength(10);
		getLayout().addComponents(emailTemplateTable);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(),senderId, question);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateEmailTemplateTable(List<EmailTemplate> emailTemplates) {
		// Requires init to have run first, since emailTemplateTable is assigned only there; the
		// helper replaces the table data with the given list.
		emailTemplateTable.getTcHelper().updateData(emailTemplates);
	}
}
