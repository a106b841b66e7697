/*
 * Mobile view that lists the services behind a charter price as a table of MStoritve rows. init
 * builds the table and updateServices fills it, so init has to run before any update, because
 * servicesTable is null until then.
 */
package si.galsavo.mmportalmobile.views.charter;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmportal.views.charter.CharterBookingPriceDetailsView;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;

public class CharterBookingPriceDetailsViewImplMobile extends BaseViewNavigationImplMobile implements CharterBookingPriceDetailsView {

	private CustomTable<MStoritve> servicesTable;
	
	public CharterBookingPriceDetailsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// Both string arguments are passed to the table as they stand; the table takes its columns
		// from MStoritve.
		servicesTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), MStoritve.class, 
				"idStoritve", "CHARTER_PROPERTY_SET_ID");
		// Collapsing hides the selected and kolicina columns without removing them from the
		// table's properties.
		servicesTable.setColumnCollapsed("selected", true);
		servicesTable.setColumnCollapsed("kolicina", true);
		
		getLayout().addComponents(servicesTable);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void updateServices(List<MStoritve> services) {
		// Rows go in through the table's helper rather than through the table itself.
		servicesTable.getTcHelper().updateData(services); 
	}

}
