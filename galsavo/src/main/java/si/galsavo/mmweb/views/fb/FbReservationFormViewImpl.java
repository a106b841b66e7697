/*
 * A Vaadin window that edits one F&B reservation. init binds the given FbReservation to a
 * BeanFieldGroup, builds each input through a FieldCreator and lays them out in a grid above the
 * cancel/report/delete/confirm bar. Buttons and a double-click on the owner row post events to the
 * presenter event bus. The presenter then drives the form back through the id-based setters and
 * show* methods. Every setter reads a field or button that init creates, so init must run first,
 * or the setters throw NullPointerException.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.FbReservation;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbReservationFormViewImpl extends BaseViewWindowImpl implements FbReservationFormView {

	/**
	 * Bound to the reservation passed to init; the id-based setters look fields up here by
	 * property name.
	 */
	private BeanFieldGroup<FbReservation> reservationForm;
	/**
	 * Builds each component from a property ID, using dataSourceMap for list-backed properties and
	 * the presenter bus for events.
	 */
	private FieldCreator<FbReservation> reservationFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	private SearchButton ownerSearchButton;
	private TableButton ordersButton;
	private FileButton reportButton;
	
	public FbReservationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The meaning of the true and -1 flags is set by BaseViewWindowImpl.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(FbReservation fbReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, because every layout helper
		// asks reservationFieldCreator for components.
		initFormsAndFieldCreators(fbReservation, dataSourceMap);
		
		initLayout();
	}
	
	/**
	 * The form must be created first because the FieldCreator is handed reservationForm and
	 * creates fields against it.
	 */
	private void initFormsAndFieldCreators(FbReservation fbReservation, Map<String, ListDataSource<?>> dataSourceMap) {
		reservationForm = getProxy().getWebUtilityManager().createFormForBean(FbReservation.class, fbReservation);
		reservationFieldCreator = new FieldCreator<FbReservation>(FbReservation.class, reservationForm, dataSourceMap,
																	getPresenterEventBus(), fbReservation, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by six rows matches what follows: dates (rows 0, spanning both columns),
		// table (1), owner (2, spanning), persons and status side by side (3), comment (4,
		// spanning) and the orders button (5).
		final GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		HorizontalLayout datesLayout = getDatesLayout();
		Component idFbTableField = reservationFieldCreator.createComponentByPropertyID("idFbTable");
		HorizontalLayout ownerLayout = getOwnerLayout();
		Component numberOfPersonsField = reservationFieldCreator.createComponentByPropertyID("numberOfPersons");
		Component idStatusField = reservationFieldCreator.createComponentByPropertyID("idStatus");
		Component commentField = reservationFieldCreator.createComponentByPropertyID("comment");
		
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// A fixed point height gives the comment a taller, multi-line-looking box while its width
		// follows the grid.
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		
		// Clicking posts ShowFbOrderManagerViewEvent; the field is kept so the presenter can
		// enable or hide it later.
		ordersButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ORDER_NP"), new FbEvents.ShowFbOrderManagerViewEvent());
		ordersButton.setWidth(130, Sizeable.Unit.POINTS);
		
		// row is bumped after each line so that inserting a new line only means adding one more
		// increment; the grid's row count of 6 must grow with it.
		int row = 0;
		contentGrid.addComponent(datesLayout, 0, row, 1, row);
		row++;
		contentGrid.addComponent(idFbTableField, 0, row);
		row++;
		contentGrid.addComponent(ownerLayout, 0, row, 1, row);
		row++;
		contentGrid.addComponent(numberOfPersonsField, 0, row);
		contentGrid.addComponent(idStatusField, 1, row);
		row++;
		contentGrid.addComponent(commentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(ordersButton, 0, row);
		
		commonButtonsLayout = getMainButtonsLayout();
		
		// The grid goes above the main buttons, in the order given.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Puts dateFrom, numberOfHours and dateTo side by side with fixed widths (95, 65, 95 points)
	 * so they fit on the first grid row.
	 */
	private HorizontalLayout getDatesLayout() {
		Component dateFromField = reservationFieldCreator.createComponentByPropertyID("dateFrom");
		dateFromField.setWidth(95, Sizeable.Unit.POINTS);
		Component numberOfHoursField = reservationFieldCreator.createComponentByPropertyID("numberOfHours");
		numberOfHoursField.setWidth(65, Sizeable.Unit.POINTS);
		Component dateToField = reservationFieldCreator.createComponentByPropertyID("dateTo");
		dateToField.setWidth(95, Sizeable.Unit.POINTS);
		
		HorizontalLayout datesLayout = new HorizontalLayout();
		datesLayout.setSpacing(true);
		datesLayout.addComponents(dateFromField, numberOfHoursField, dateToField);
		return datesLayout;
	}

	/**
	 * The search link sits next to the owner field, aligned to its bottom edge. The link is also
	 * stored in ownerSearchButton for setOwnerSearchButtonEnabled.
	 */
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = reservationFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(241, Sizeable.Unit.POINTS);
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		// A double-click anywhere in this row, including on the field, is routed through
		// ownerLayoutClickListener.
		ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
		
		return ownerLayout;
	}
	
	/**
	 * Created when the instance is constructed, so it is already non-null when getOwnerLayout
	 * later runs from init. Single clicks are ignored; only a double-click posts
	 * ShowOwnerInfoViewEvent.
	 */
	LayoutEvents.LayoutClickListener ownerLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
	/**
	 * Also assigns reportButton as a side effect. The report button is inserted directly after
	 * CANCEL, giving the order cancel, report, delete, confirm.
	 */
	private CommonButtonsLayout getMainButtonsLayout() {
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		reportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), new FbEvents.CreateFbReservationReportEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reportButton);
		return commonButtonsLayout;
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
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setFieldInputRequiredById(String id) {
		// id must be a property that the form has a field for. The field is read from
		// reservationForm, not from the grid.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(reservationForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		reservationForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setOrdersButtonEnabled(boolean enabled) {
		ordersButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// The delete button belongs to commonButtonsLayout, so it is found by type rather than
		// held in its own field.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		reservationForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setOrdersButtonVisible(boolean visible) {
		ordersButton.setVisible(visible);
	}

	@Override
	public void setReportButtonVisible(boolean visible) {
		reportButton.setVisible(visible);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * The id must name a field that is a TextField, otherwise the cast throws ClassCastException.
	 * setValue takes the presentation string as-is.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField) reservationForm.getField(id)).setValue(value);
	}

	/**
	 * setConvertedValue passes the model value through the field's converter, so a number or
	 * entity value can be given here instead of display text.
	 */
	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField) reservationForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * Same as above, but for DateField properties such as dateFrom or dateTo.
	 */
	@Override
	public void setDateFieldConvertedValueById(String id, Object value) {
		((DateField) reservationForm.getField(id)).setConvertedValue(value);	
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Returns the presenter of the opened owner manager so the caller can work with it. The
		// trailing false, null and null are fixed for this form.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public FbOrderManagerPresenter showFbOrderManagerView(VFbOrder fbOrderFilterData) {
		return getProxy().getViewShower().showFbOrderManagerView(getPresenterEventBus(), fbOrderFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}
}
