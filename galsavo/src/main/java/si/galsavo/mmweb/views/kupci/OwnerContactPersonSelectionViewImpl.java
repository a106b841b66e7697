/*
 * Implements the pick window as a single CustomTable of VKontOsbLastnik rows keyed by
 * idKontOsbLastnik. The table is created in init rather than in the constructor, so
 * updateContactPersons must follow init. Warnings, errors and notifications go through the proxy's
 * window manager.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;

public class OwnerContactPersonSelectionViewImpl extends BaseViewWindowImpl implements OwnerContactPersonSelectionView {
	
	private CustomTable<VKontOsbLastnik> contactPersonTable;

	public OwnerContactPersonSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(boolean parent) {
		initLayout(parent);
	}

	private void initLayout(boolean parent) {
		// When parent is true the column set id is tablePropertySetIdQuickSelectionParent; when
		// false it is tablePropertySetIdQuickSelectionChild.
		contactPersonTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VKontOsbLastnik.class, "idKontOsbLastnik", 
				parent ? "tablePropertySetIdQuickSelectionParent" : "tablePropertySetIdQuickSelectionChild");
		contactPersonTable.setWidth(300.0F, Sizeable.Unit.POINTS);
		// The table is 300 points wide with a page length of ten rows.
		contactPersonTable.setPageLength(10);
		
		getLayout().addComponents(new Component[]{contactPersonTable});
	}
	
	@Override
	public void showWarning(String warningMsg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMsg);
	}

	@Override
	public void showError(String errMsg) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), errMsg);
	}

	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManager().showNotification(msg);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateContactPersons(List<VKontOsbLastnik> contactPersons) {
		// Replaces the table contents through its helper; a call before init fails because the
		// table field is still null.
		contactPersonTable.getTcHelper().updateData(contactPersons);
	}

}
