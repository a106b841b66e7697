/*
 * A mobile screen listing VKontOsbLastnik rows to pick a contact person from. init(parent) builds
 * the table with one of two property set ids. The presenter then fills the table with
 * updateContactPersons, which fails if init has not run. Warnings, errors and notifications all go
 * through the mobile window manager.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerContactPersonSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class OwnerContactPersonSelectionViewImplMobile extends BaseViewNavigationImplMobile implements OwnerContactPersonSelectionView {

	private CustomTable<VKontOsbLastnik> contactPersonTable;

	public OwnerContactPersonSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(boolean parent) {
		initLayout(parent);
	}

	private void initLayout(boolean parent) {
		// Rows are keyed by "idKontOsbLastnik". The parent flag only chooses which column property
		// set id the table loads, e.g. true gives "tablePropertySetIdQuickSelectionParent".
		contactPersonTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKontOsbLastnik.class,
				"idKontOsbLastnik",
				(parent ? "tablePropertySetIdQuickSelectionParent"
						: "tablePropertySetIdQuickSelectionChild"));
		contactPersonTable.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Shows 10 rows per page.
		contactPersonTable.setPageLength(10);
		getLayout().addComponents(contactPersonTable);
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
		// Unlike the form views, notifications here go through the window manager instead of
		// Notification.show.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateContactPersons(List<VKontOsbLastnik> contactPersons) {
		// Passes the whole list to the table's helper each time rather than adding rows one by
		// one.
		contactPersonTable.getTcHelper().updateData(contactPersons);
	}

}
