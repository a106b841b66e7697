/*
 * Vaadin window for the category form. init binds the given MNnkateg to a BeanFieldGroup and
 * builds each field through a FieldCreator, using the presenter's choice lists. It then arranges
 * the fields in a two-column grid with a cancel, delete and confirm button row. The buttons post
 * their click events on the presenter bus, where the form presenter handles them. The setter
 * methods look fields up by property ID in the bound group, so they need init to have run first.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MnnkategFormViewImpl extends BaseViewWindowImpl implements MnnkategFormView {
	
	/**
	 * Null until init runs; every field lookup below goes through it.
	 */
	private BeanFieldGroup<MNnkateg> mnnkategForm;
	private FieldCreator<MNnkateg> mnnkategFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public MnnkategFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(MNnkateg mnnkateg, Map<String, ListDataSource<?>> dataSourceMap){
		initFormsAndFieldCreators(mnnkateg, dataSourceMap);
		initLayout();
	}

	/**
	 * The field creator gets the bound group and the data source map, so fields whose property has
	 * a list in the map can draw their options from it.
	 */
	private void initFormsAndFieldCreators(MNnkateg mnnkateg, Map<String, ListDataSource<?>> dataSourceMap) {
		mnnkategForm = getProxy().getWebUtilityManager().createFormForBean(MNnkateg.class, mnnkateg);
		mnnkategFieldCreator = new FieldCreator<>(MNnkateg.class, mnnkategForm, dataSourceMap, getPresenterEventBus(),
				mnnkateg, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is two columns by fourteen rows, one row for each step of the row counter
		// below.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 14, getProxy().getStyleGenerator());
		Component codeField = mnnkategFieldCreator.createComponentByPropertyID("sifra");
		Component sortField = mnnkategFieldCreator.createComponentByPropertyID("sort");
		Component descriptionField = mnnkategFieldCreator.createComponentByPropertyID("opis");
		descriptionField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component internalDescriptionField = mnnkategFieldCreator.createComponentByPropertyID("interniOpis");
		internalDescriptionField.setWidth(100f, Sizeable.Unit.PERCENTAGE);	
		Component vrstaField = mnnkategFieldCreator.createComponentByPropertyID("vrsta");
		Component trajanjeField = mnnkategFieldCreator.createComponentByPropertyID("trajanje");
		Component nivoField = mnnkategFieldCreator.createComponentByPropertyID("nivo");
		Component datumOdField = mnnkategFieldCreator.createComponentByPropertyID("datumOd");
		Component datumDoField = mnnkategFieldCreator.createComponentByPropertyID("datumDo");	
		Component rangeFromField = mnnkategFieldCreator.createComponentByPropertyID("rangeFrom");
		Component rangeToField = mnnkategFieldCreator.createComponentByPropertyID("rangeTo");
		Component rangeField = mnnkategFieldCreator.createComponentByPropertyID("range");
		Component priceTypeLinkField = mnnkategFieldCreator.createComponentByPropertyID("priceTypeLink");
		Component katLinkField = mnnkategFieldCreator.createComponentByPropertyID("katLink");
		Component priceTypeField = mnnkategFieldCreator.createComponentByPropertyID("priceType");
		priceTypeField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Uses the "hasPrice" property; the next line uses "dateRangeCateg". Both are aligned
		// bottom right and placed in the same grid row.
		Component useDateRangeField = mnnkategFieldCreator.createComponentByPropertyID("hasPrice");
		Component hasPriceField = mnnkategFieldCreator.createComponentByPropertyID("dateRangeCateg");
		Component activeField = mnnkategFieldCreator.createComponentByPropertyID("active");
		
		Component gbField = mnnkategFieldCreator.createComponentByPropertyID("gb");
		gbField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component dField = mnnkategFieldCreator.createComponentByPropertyID("d");
		dField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component iField = mnnkategFieldCreator.createComponentByPropertyID("i");
		iField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component fField = mnnkategFieldCreator.createComponentByPropertyID("f");
		fField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		Component sloField = mnnkategFieldCreator.createComponentByPropertyID("slo");
		sloField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// The counter moves down one row after each group, from 0 for code and sort to 13 for the
		// active field, so the layout fills all fourteen grid rows. A new row needs the grid
		// height raised too.
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		contentGrid.addComponent(sortField, 1, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(gbField, 0, row);
		contentGrid.addComponent(dField, 1, row);
		row++;
		contentGrid.addComponent(iField, 0, row);
		contentGrid.addComponent(fField, 1, row);
		row++;
		contentGrid.addComponent(sloField, 0, row);
		row++;
		contentGrid.addComponent(vrstaField, 0, row);
		contentGrid.addComponent(trajanjeField, 1, row);
		row++;
		contentGrid.addComponent(nivoField, 0, row);
		row++;
		contentGrid.addComponent(datumOdField, 0, row);
		contentGrid.addComponent(datumDoField, 1, row);
		row++;
		// Spans both columns of its row, as the single range field does below.
		contentGrid.addComponent(priceTypeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(rangeFromField, 0, row);
		contentGrid.addComponent(rangeToField, 1, row);
		row++;
		contentGrid.addComponent(rangeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(priceTypeLinkField, 0, row);
		contentGrid.addComponent(katLinkField, 1, row);
		row++;
		contentGrid.addComponent(useDateRangeField, 0, row);
		contentGrid.addComponent(hasPriceField, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// Aligned to the bottom right of their cells.
		contentGrid.setComponentAlignment(priceTypeLinkField, Alignment.BOTTOM_RIGHT);
		contentGrid.setComponentAlignment(useDateRangeField, Alignment.BOTTOM_RIGHT);
		contentGrid.setComponentAlignment(hasPriceField, Alignment.BOTTOM_RIGHT);
		
		// The buttons are created in the order cancel, delete, confirm, and each posts its click
		// event on the presenter bus.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL,
				CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// The delete button is enabled for new records too, whose id is still null.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warningMessage) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMessage);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		// Marks the bound "opis" field as required input.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mnnkategForm.getField("opis"));
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setRangeFieldVisible(boolean visible) {
		// Fetches the bound field by property ID, so it can be called only after init.
		mnnkategForm.getField("range").setVisible(visible);
	}

	@Override
	public void setRangeFromFieldVisible(boolean visible) {
		mnnkategForm.getField("rangeFrom").setVisible(visible);
	}

	@Override
	public void setRangeToFieldVisible(boolean visible) {
		mnnkategForm.getField("rangeTo").setVisible(visible);
	}

	@Override
	public void setFieldEnabledById(String fieldProperty, boolean enabled) {
		// Works for any property ID that was bound in init, such as "active".
		mnnkategForm.getField(fieldProperty).setEnabled(enabled);
	}

}
