/*
 * A Vaadin window that lays out the special pricing form in a four-column grid and reports
 * messages through the window manager. init has to come first: it binds the entity to a field
 * group, creates each field by property id with a field creator given the presenter bus, and
 * places an empty horizontal layout reserved for the days-of-week selector. The presenter later
 * fills that layout with addDaysInWeekSelectComponent and toggles its visibility. Required markers
 * are applied by looking fields up in the same form by id. The confirm and cancel buttons are
 * given the presenter bus, where the form presenter listens for them.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.DaysInWeekBooleanData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbPriceListSpecial;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.DaysInWeekSelectComponent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbPriceListSpecialFormViewImpl extends BaseViewWindowImpl implements FbPriceListSpecialFormView {

	private BeanFieldGroup<FbPriceListSpecial> fbPriceListSpecialForm;
	private FieldCreator<FbPriceListSpecial> fbPriceListSpecialFieldCreator;
	/**
	 * Created in initLayout and empty until addDaysInWeekSelectComponent fills it, so both that
	 * method and setDaysInWeekSelectLayoutVisible need init to have run.
	 */
	private HorizontalLayout daysInWeekSelectLayout;
	
	public FbPriceListSpecialFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FbPriceListSpecial fbPriceListSpecial, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fbPriceListSpecial, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FbPriceListSpecial fbPriceListSpecial, Map<String, ListDataSource<?>> dataSourceMap) {
		this.fbPriceListSpecialForm = getProxy().getWebUtilityManager().createFormForBean(FbPriceListSpecial.class, fbPriceListSpecial);
		this.fbPriceListSpecialFieldCreator = new FieldCreator<>(FbPriceListSpecial.class, fbPriceListSpecialForm, dataSourceMap, getPresenterEventBus(), fbPriceListSpecial,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Four columns by five rows, matching rows 0 to 4 below: name; hours and dates; flag,
		// rate, percentage and rounding; the days selector; active.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(4, 5, getProxy().getStyleGenerator());
		
		Component nameField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component hourFromField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("hourFrom");
		Component hourToField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("hourTo");
		Component dateFromField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("dateTo");
		Component useOnlyOnSpecificDaysField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("useOnlyOnSpecificDays");
		Component rateField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("rate");
		Component percentageField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("percentage");
		Component roundingField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("rounding");
		Component activeField = fbPriceListSpecialFieldCreator.createComponentByPropertyID("active");
		
		this.daysInWeekSelectLayout = new HorizontalLayout();
		daysInWeekSelectLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		int row = 0;
		// The name spans columns 0 and 1 of row 0, and its 100 percent width fills both columns.
		contentGrid.addComponent(nameField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(hourFromField, 0, row);
		contentGrid.addComponent(hourToField, 1, row);
		contentGrid.addComponent(dateFromField, 2, row);
		contentGrid.addComponent(dateToField, 3, row);
		row++;
		contentGrid.addComponent(useOnlyOnSpecificDaysField, 0, row);
		contentGrid.addComponent(rateField, 1, row);
		contentGrid.addComponent(percentageField, 2, row);
		contentGrid.addComponent(roundingField, 3, row);
		row++;
		// The days selector layout spans all four columns of row 3, so hiding it leaves an empty
		// row instead of shifting other fields.
		contentGrid.addComponent(daysInWeekSelectLayout, 0, row, 3, row);
		row++;
		contentGrid.addComponent(activeField, 0, row);
		
		// Bottom-aligns the flag field with the captioned inputs in the same row.
		contentGrid.setComponentAlignment(useOnlyOnSpecificDaysField, Alignment.BOTTOM_LEFT);
		
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors receive the presenter bus, while notifications do not.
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
	public void addDaysInWeekSelectComponent(DaysInWeekBooleanData data) {
		// The selector writes into the shared data object, not into the bound form, so the
		// presenter copies its state into the entity on confirm.
		DaysInWeekSelectComponent selectComponent = new DaysInWeekSelectComponent(getProxy(), getPresenterEventBus(), data);
		daysInWeekSelectLayout.addComponent(selectComponent);
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		// The id must be a property bound in the form for getField to find it.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbPriceListSpecialForm.getField(id));
	}

	@Override
	public void setDaysInWeekSelectLayoutVisible(boolean visible) {
		daysInWeekSelectLayout.setVisible(visible);
	}
	
}
