/*
 * Builds a search window for VFbReservation records. init binds the given filter bean to a form,
 * then lays out six filter fields in one row with the search buttons below. The setter methods let
 * a presenter push typed values into those bound fields, converting them where needed.
 * addFbReservationTable attaches a results table that is driven by its own presenter. Every field
 * lookup goes through fbReservationFilterDataForm, so init must run before any setter or any
 * enable or visibility call.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.time.LocalDateTime;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class FbReservationSearchViewImpl extends BaseViewWindowImpl implements FbReservationSearchView {

	/**
	 * Form bound to the filter bean; init sets it, and every setter below looks fields up in it by
	 * property id.
	 */
	private BeanFieldGroup<VFbReservation> fbReservationFilterDataForm;
	private FieldCreator<VFbReservation> fbReservationFilterDataFieldCreator;
	
	/**
	 * Results table view; stays null until addFbReservationTable runs, and
	 * getFbReservationTableView returns it as it is.
	 */
	private FbReservationTableViewImpl fbReservationTableViewImpl;

	public FbReservationSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbReservationFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form must exist before the FieldCreator, which receives it along with the same filter
	 * bean and the data-source map used to fill choice fields.
	 */
	private void initFormsAndFieldCreators(VFbReservation fbReservationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		fbReservationFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VFbReservation.class, fbReservationFilterData);
		fbReservationFilterDataFieldCreator = new FieldCreator<VFbReservation>(VFbReservation.class, fbReservationFilterDataForm, dataSourceMap,
				getPresenterEventBus(), fbReservationFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);
		
		// These property ids must match the ones the setters below look up; a setter for an id not
		// created here finds no field in the form.
		Component dateFromFilterField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("dateFromFilter");
		Component dateToFilterField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("dateToFilter");
		Component idFbLocationField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("idFbLocation");
		Component idStatusField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("idStatus");
		Component minCapacityField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("minCapacity");
		Component ownerField = fbReservationFilterDataFieldCreator.createComponentByPropertyID("owner");		
		
		getProxy().getWebUtilityManager().setWidthToComponents(100, dateFromFilterField, dateToFilterField,
				idFbLocationField, idStatusField, minCapacityField, ownerField);
	
		HorizontalLayout firstRowFilterLayout = new HorizontalLayout();
		firstRowFilterLayout.setSpacing(true);
		firstRowFilterLayout.addComponents(dateFromFilterField, dateToFilterField, idFbLocationField, idStatusField, minCapacityField, ownerField);
		content.addComponent(firstRowFilterLayout);

		// The search buttons go on the window layout itself, not inside the bordered content box,
		// so they sit beneath it.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}
	
	@Override
	public FbReservationTablePresenter addFbReservationTable(ProxyData proxyData, VFbReservation reservationFilterData) {
		// A fresh bus for each table keeps traffic between FbReservationTableViewImpl and its
		// presenter apart from this window's presenter bus, which the table presenter also
		// receives for outward events.
		EventBus localEventBus = new EventBus();
		fbReservationTableViewImpl = new FbReservationTableViewImpl(localEventBus, getProxy());
		FbReservationTablePresenter tablePresenter = new FbReservationTablePresenter(getPresenterEventBus(), localEventBus, proxyData, fbReservationTableViewImpl, reservationFilterData);
		// When this is called after init, the table is added after the filter box and search
		// buttons, so it appears below them.
		getLayout().addComponent(fbReservationTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

    public FbReservationTableViewImpl getFbReservationTableView() {
        return fbReservationTableViewImpl;
    }
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	/**
	 * id must be one of the property ids created in initLayout; otherwise getField yields no field
	 * to enable.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		fbReservationFilterDataForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		fbReservationFilterDataForm.getField(id).setVisible(visible);
	}

	/**
	 * setConvertedValue runs the LocalDateTime through the field's converter into the value the
	 * DateField presents.
	 */
	@Override
	public void setDateFromFilterFieldValue(LocalDateTime value) {
		((DateField)fbReservationFilterDataForm.getField("dateFromFilter")).setConvertedValue(value);
	}

	@Override
	public void setDateToFilterFieldValue(LocalDateTime value) {
		((DateField)fbReservationFilterDataForm.getField("dateToFilter")).setConvertedValue(value);
	}

	/**
	 * Combo boxes are selected by entity id rather than by item value, so the Long picks the item
	 * with that id.
	 */
	@Override
	public void setIdFbLocationFieldValue(Long value) {
		((BasicComboBox)fbReservationFilterDataForm.getField("idFbLocation")).selectValueById(value);
	}

	@Override
	public void setIdStatusFieldValue(Long value) {
		((BasicComboBox)fbReservationFilterDataForm.getField("idStatus")).selectValueById(value);
	}

	/**
	 * setConvertedValue turns the Integer into the text the TextField displays.
	 */
	@Override
	public void setMinCapacityFieldValue(Integer value) {
		((TextField)fbReservationFilterDataForm.getField("minCapacity")).setConvertedValue(value);
	}

	/**
	 * A String needs no conversion, so setValue is used directly.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField)fbReservationFilterDataForm.getField("owner")).setValue(value);
	}

}
