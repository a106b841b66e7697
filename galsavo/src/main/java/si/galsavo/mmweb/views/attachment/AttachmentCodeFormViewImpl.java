/*
 * Vaadin window for editing one Npriklj. Init creates a BeanFieldGroup over the entity and a
 * FieldCreator that uses the presenter bus and the given lookup map. It then places twelve fields,
 * two per row, in a bordered grid above the common buttons. The field methods look fields up in
 * that group by property ID, so init must run first. Warnings and errors go through the window
 * manager with the presenter bus.
 */
package si.galsavo.mmweb.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AttachmentCodeFormViewImpl extends BaseViewWindowImpl implements AttachmentCodeFormView {

	/**
	 * Created in init; the field methods read from it, so calling them earlier throws a
	 * NullPointerException.
	 */
	private BeanFieldGroup<Npriklj> nprikljForm;
	private FieldCreator<Npriklj> nprikljFieldCreator;
	
	public AttachmentCodeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Npriklj npriklj, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(npriklj, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Npriklj npriklj, Map<String, ListDataSource<?>> dataSourceMap) {
		nprikljForm = getProxy().getWebUtilityManager().createFormForBean(Npriklj.class, npriklj);
		// The map supplies the option lists for fields such as nprikljType, storitev and
		// idServiceGroupTemplate, keyed by property ID.
		nprikljFieldCreator = new FieldCreator<>(Npriklj.class, nprikljForm, dataSourceMap, getPresenterEventBus(), npriklj, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The 2 and 6 passed here match the two columns and six rows filled below; adding another
		// pair of fields needs these sizes raised.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		Component sifraField = nprikljFieldCreator.createComponentByPropertyID("sifra");
		Component nprikljTypeField = nprikljFieldCreator.createComponentByPropertyID("nprikljType");
		Component opisField = nprikljFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nprikljFieldCreator.createComponentByPropertyID("interniOpis");
		Component storitevField = nprikljFieldCreator.createComponentByPropertyID("storitev");
		Component idServiceGroupTemplateField = nprikljFieldCreator.createComponentByPropertyID("idServiceGroupTemplate");
		Component minimumChargeField = nprikljFieldCreator.createComponentByPropertyID("minimumCharge");
		Component freeChargePerReadingField = nprikljFieldCreator.createComponentByPropertyID("freeChargePerReading");
		Component meterRatioField = nprikljFieldCreator.createComponentByPropertyID("meterRatio");
		Component colorField = nprikljFieldCreator.createComponentByPropertyID("color");
		Component stateCheckField = nprikljFieldCreator.createComponentByPropertyID("stateCheck");
		Component actField = nprikljFieldCreator.createComponentByPropertyID("act");
		
		// Row advances after each pair, so the pairs land in rows 0 to 5. Storitev and
		// idServiceGroupTemplate share row 2, which puts the two mutually exclusive choices side
		// by side.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(nprikljTypeField, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(storitevField, 0, row);
		contentGrid.addComponent(idServiceGroupTemplateField, 1, row);
		row++;
		contentGrid.addComponent(minimumChargeField, 0, row);
		contentGrid.addComponent(freeChargePerReadingField, 1, row);
		row++;
		contentGrid.addComponent(meterRatioField, 0, row);
		contentGrid.addComponent(colorField, 1, row);
		row++;
		contentGrid.addComponent(stateCheckField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		
		// The buttons layout is given the presenter bus, which is where the presenter subscribes
		// to confirm and cancel clicks.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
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
	public void showNotification(String translatedNotification) {
		getProxy().getWindowManager().showNotification(translatedNotification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String fieldPropertyId) {
		// The ID is expected to be one of the twelve created in initLayout, since the lookup is
		// made in the same form group.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nprikljForm.getField(fieldPropertyId));
	}
	
	@Override
	public void setFieldEnabledById(String fieldPropertyId, boolean enabled) {
		// Used by the presenter to lock sifra on edits and to keep storitev and
		// idServiceGroupTemplate mutually exclusive.
		nprikljForm.getField(fieldPropertyId).setEnabled(enabled);
	}
	
	/**
	 * Casts the bound field to BasicComboBox, so it suits only the lookup fields; calling it with
	 * any other kind of field raises a ClassCastException.
	 */
	@Override
	public void selectComboboxValueById(String fieldPropertyId, Object value) {
		((BasicComboBox) nprikljForm.getField(fieldPropertyId)).selectValueById(value);
	}
	
}
