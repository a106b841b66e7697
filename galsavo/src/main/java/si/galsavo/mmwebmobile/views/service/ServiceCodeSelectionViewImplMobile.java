/*
 * Mobile navigation view that lists MNnstomar rows in an editable table and offers a single
 * confirm button in the right slot of the navigation bar. init must run before
 * updateServiceCodeTable, because the table field stays null until init creates it. The presenter
 * feeds rows through updateServiceCodeTable. The confirm button carries a
 * ConfirmServiceCodeSelectionEvent on the presenter bus, and closeView returns to the previous
 * navigation view.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.service.ServiceCodeSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class ServiceCodeSelectionViewImplMobile extends BaseViewNavigationImplMobile implements ServiceCodeSelectionView {
	private CustomTable<MNnstomar> serviceCodeTable;

	public ServiceCodeSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(String tablePropertySetId) {
		// The table is stored in a field so that later updateServiceCodeTable calls can reach it;
		// the button layout is placed in the navigation bar, not in the content layout.
		serviceCodeTable = createServiceCodeTable(tablePropertySetId);
		getLayout().addComponent(serviceCodeTable);
		setRightComponent(createButtonsLayout());
	}

	private CustomTable<MNnstomar> createServiceCodeTable(String tablePropertySetId) {
		// The table is keyed on the "sifra" property; a blank property set id, such as null or
		// only spaces, falls back to "serviceCodeSelectionTablePropertyId".
		CustomTable<MNnstomar> serviceCodeTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				MNnstomar.class, "sifra", StringUtils.isNotBlank(tablePropertySetId)
						? tablePropertySetId : "serviceCodeSelectionTablePropertyId");
		// The field factory is given the table's own helper, and together with setEditable(true)
		// below the cells render as editable fields.
		serviceCodeTable.setTableFieldFactory(new CustomTableFieldFactory(MNnstomar.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
				serviceCodeTable.getTcHelper()));
		serviceCodeTable.setEditable(true);
		return serviceCodeTable;
	}

	private HorizontalLayout createButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// The button gets an empty caption string and carries a new confirm-selection event on the
		// presenter bus.
		ConfirmButton confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), "", new ServiceEvents.ConfirmServiceCodeSelectionEvent());
		buttonsLayout.addComponent(confirmSelectionButton);
		return buttonsLayout;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void updateServiceCodeTable(List<MNnstomar> serviceCodeList) {
		// Replaces the rows through the table's helper; this needs init to have run first.
		serviceCodeTable.getTcHelper().updateData(serviceCodeList);
	}

}
