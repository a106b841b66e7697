/*
 * Vaadin window implementing the manufacturer form. init builds a bean field group over the given
 * entity and a field creator on top of it. It then lays out the sifra, opis and interniOpis fields
 * in a bordered two-by-two grid, above a cancel/delete/confirm button row that reports to the
 * presenter bus. The required-field and enabled-state setters look fields up in that field group
 * and look the delete button up in that button row, so the presenter calls them after init.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnproizvajalec;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ManufacturerFormViewImpl extends BaseViewWindowImpl implements ManufacturerFormView {

	private BeanFieldGroup<Nnproizvajalec> nnproizvajalecForm;
	private FieldCreator<Nnproizvajalec> nnproizvajalecFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public ManufacturerFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnproizvajalec nnproizvajalec, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnproizvajalec, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnproizvajalec nnproizvajalec, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is created first because the field creator below is built on it.
		nnproizvajalecForm = getProxy().getWebUtilityManager().createFormForBean(Nnproizvajalec.class, nnproizvajalec);
		nnproizvajalecFieldCreator = new FieldCreator<>(Nnproizvajalec.class, nnproizvajalecForm, dataSourceMap, getPresenterEventBus(), nnproizvajalec, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		// Components
		Component sifraField = nnproizvajalecFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnproizvajalecFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnproizvajalecFieldCreator.createComponentByPropertyID("interniOpis");
		
		// Row 0 holds only the key field; row 1 holds opis and interniOpis side by side, so cell
		// (1, 0) stays empty.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		// The buttons are given the presenter bus, the same bus on which the presenter listens for
		// the cancel, delete and confirm click events.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Add to main layout
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// A tray notification is used for success messages; warnings and errors go through the
		// window manager instead.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnproizvajalecForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnproizvajalecForm.getField("opis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Only the key field is toggled; every other field stays editable in both modes.
		nnproizvajalecForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The button is found by its type in the layout built in initLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

}
