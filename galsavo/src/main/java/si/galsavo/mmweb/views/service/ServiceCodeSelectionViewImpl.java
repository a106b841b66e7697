/*
 * Vaadin window that shows service codes in an editable custom table, with a single confirm button
 * beneath it. init adds both components to the window layout, and updateServiceCodeTable only
 * works after init has created the table. The confirm button is built with the presenter bus and a
 * selection-confirm event, which the presenter subscribes to.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class ServiceCodeSelectionViewImpl extends BaseViewWindowImpl implements ServiceCodeSelectionView {

	private CustomTable<MNnstomar> serviceCodeTable;

	public ServiceCodeSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(String tablePropertySetId) {
		// The field is set from the return value; the helper's local variable of the same name
		// shadows it.
		serviceCodeTable = createServiceCodeTable(tablePropertySetId);
		getLayout().addComponent(serviceCodeTable);
		getLayout().addComponent(createButtonsLayout());
	}

	private CustomTable<MNnstomar> createServiceCodeTable(String tablePropertySetId) {
		// A blank or null property set id falls back to "serviceCodeSelectionTablePropertyId", so
		// callers may pass nothing.
		CustomTable<MNnstomar> serviceCodeTable = new CustomTable<MNnstomar>(getPresenterEventBus(), getProxy().getTableProxyData(),
				MNnstomar.class, "sifra", StringUtils.isNotBlank(tablePropertySetId) ?
						tablePropertySetId : "serviceCodeSelectionTablePropertyId");
		serviceCodeTable.setTableFieldFactory(new CustomTableFieldFactory<>(MNnstomar.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
				serviceCodeTable.getTcHelper()));
		// Editable, so the cells made by the field factory can be changed in place.
		serviceCodeTable.setEditable(true);
		return serviceCodeTable;
	}

	private HorizontalLayout createButtonsLayout() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		ConfirmButton confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"),
				new ServiceEvents.ConfirmServiceCodeSelectionEvent());
		buttonsLayout.addComponent(confirmSelectionButton);
		
		return buttonsLayout;
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void updateServiceCodeTable(List<MNnstomar> serviceCodes) {
		serviceCodeTable.getTcHelper().updateData(serviceCodes);
	}
}
