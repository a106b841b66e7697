/*
 * Vaadin window that shows one NnprivezType as a bound form. init builds a BeanFieldGroup over the
 * entity, plus a FieldCreator that makes each field from its property id. It then lays out five
 * fields, one per row, in a bordered grid above the common buttons layout, which is given the
 * presenter event bus. The required-field setters look fields up in the form, so they must run
 * after init.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnprivezType;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthTypeFormViewImpl extends BaseViewWindowImpl implements BerthTypeFormView {
	
	/**
	 * Created in init, so it stays null until the presenter calls init.
	 */
	private BeanFieldGroup<NnprivezType> nnprivezTypeForm;
	private FieldCreator<NnprivezType> nnprivezTypeFieldCreator;

	public BerthTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NnprivezType nnprivezType, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: the layout step uses the field creator built in the step before it.
		initFormsAndFieldCreators(nnprivezType, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnprivezType nnprivezType, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator shares this form, the entity and the presenter bus, so fields made by
		// property id are tied to that same bean.
		nnprivezTypeForm = getProxy().getWebUtilityManager().createFormForBean(NnprivezType.class, nnprivezType);
		nnprivezTypeFieldCreator = new FieldCreator<>(NnprivezType.class, nnprivezTypeForm, dataSourceMap, getPresenterEventBus(), nnprivezType, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid's five rows match the rows 0 to 4 filled below. Each field spans both columns
		// of its own row.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		
		Component codeField = nnprivezTypeFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnprivezTypeFieldCreator.createComponentByPropertyID("opis");
		// Only the two description fields get a fixed width of 260 points. The other fields keep
		// the size the creator gives them.
		opisField.setWidth(260, Sizeable.Unit.POINTS);
		Component interniOpisField = nnprivezTypeFieldCreator.createComponentByPropertyID("interniOpis");
		interniOpisField.setWidth(260, Sizeable.Unit.POINTS);
		Component minPriceField = nnprivezTypeFieldCreator.createComponentByPropertyID("minPrice");
		Component activeField = nnprivezTypeFieldCreator.createComponentByPropertyID("akt");
		// row goes up by one after each add, so the order is sifra, opis, interniOpis, minPrice,
		// akt from top to bottom.
		int row = 0;
		contentGrid.addComponent(codeField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(interniOpisField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(minPriceField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(activeField, 0, row, 1, row);
		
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		// Finds the field by the property id "opis" in the form, so init must have run first.
		// Otherwise nnprivezTypeForm is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnprivezTypeForm.getField("opis"));
	}

	@Override
	public void setInternalDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnprivezTypeForm.getField("interniOpis"));
	}
}
