/*
 * Builds a window holding an editable table of FbOrderDetail rows and a bar of buttons for putting
 * each row into a course. A caller first invokes addTable and addButtons, because the table
 * setters and updateOrderDetails all use the table that addTable creates. Each numbered course
 * button posts a SelectFbOrderDetailCourseEvent with its number on the presenter event bus. Cancel
 * and confirm buttons sit beside them with translated captions. In touch mode, native buttons of a
 * fixed size and a larger style for the selected field are used, and the inner generator colors
 * course cells by their value.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

public class FbOrderDetailCourseSelectionViewImpl extends BaseViewWindowImpl implements FbOrderDetailCourseSelectionView {

	/**
	 * Null until addTable runs, and every table setter below dereferences it.
	 */
	private CustomTable<FbOrderDetail> orderDetailsTable;

	public FbOrderDetailCourseSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {

	}

	@Override
	public void addTable(boolean touchMode) {
		// Creates the table and adds it to the window layout; a second call would add another
		// table and keep only the newest one in the field.
		orderDetailsTable = createOrderDetailsTable(touchMode);
		getLayout().addComponent(orderDetailsTable);
	}

	private CustomTable<FbOrderDetail> createOrderDetailsTable(boolean touchMode) {
		// Rows are keyed by the idFbOrderDetail property, and the columns come from the property
		// set named tablePropertySetIdCourseSelection.
		CustomTable<FbOrderDetail> table = new CustomTable<FbOrderDetail>(getPresenterEventBus(), getProxy().getTableProxyData(),
				FbOrderDetail.class, "idFbOrderDetail", "tablePropertySetIdCourseSelection");

		CustomTableFieldFactory<FbOrderDetail> tableFactory = new CustomTableFieldFactory<>(FbOrderDetail.class, null,
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), table.getTcHelper());
		if(touchMode) {
			// Maps the selected property to the sizeLarge style; outside touch mode the factory
			// gets no style map at all.
			tableFactory.setStyleNameMap(getTouchModeStyleNameMap());
		}
		table.setTableFieldFactory(tableFactory);
		table.setCellStyleGenerator(new CourseSelectionCellStyleGenerator());

		// Editable, so each cell shows a field built by the table field factory instead of plain
		// text.
		table.setEditable(true);
		table.setWidth(800, Sizeable.Unit.POINTS);
		table.setPageLength(15);
		return table;
	}

	private Map<Object, String> getTouchModeStyleNameMap() {
		Map<Object, String> styleMap = new HashMap<>();
		styleMap.put("selected", "sizeLarge");
		return styleMap;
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
	public void setTableColumnWidth(String propertyId, int width) {
		orderDetailsTable.setColumnWidth(propertyId, width);
	}

	@Override
	public void increaseTableFontSize() {
		orderDetailsTable.addStyleName("fontSizeXXLarge");
	}

	@Override
	public void setTablePageLength(int length) {
		orderDetailsTable.setPageLength(length);
	}

	@Override
	public void addButtons(boolean touchMode, int numberOfCourses) {
		HorizontalLayout buttonWrapperLayout = new HorizontalLayout();
		buttonWrapperLayout.setSizeFull();

		HorizontalLayout leftButtonsLayout = new HorizontalLayout();
		leftButtonsLayout.setSpacing(true);
		leftButtonsLayout.setSizeUndefined();
		// Course numbers start at 1 and match the number carried by each event, so 3 gives buttons
		// 1, 2 and 3; a numberOfCourses of zero or less gives no course buttons.
		for(int course = 1; course <= numberOfCourses; course++) {
			leftButtonsLayout.addComponent(createCourseButton(touchMode, course));
		}

		HorizontalLayout rightButtonsLayout = new HorizontalLayout();
		rightButtonsLayout.setSpacing(true);
		rightButtonsLayout.setSizeUndefined();
		rightButtonsLayout.addComponents(createCancelButton(touchMode), createConfirmButton(touchMode));

		// The wrapper fills the full width so the left and right groups can sit at opposite bottom
		// corners.
		buttonWrapperLayout.addComponents(leftButtonsLayout, rightButtonsLayout);
		buttonWrapperLayout.setComponentAlignment(leftButtonsLayout, Alignment.BOTTOM_LEFT);
		buttonWrapperLayout.setComponentAlignment(rightButtonsLayout, Alignment.BOTTOM_RIGHT);

		getLayout().addComponent(buttonWrapperLayout);
	}

	private Button createCourseButton(boolean touchMode, int course) {
		Button button = null;
		if(touchMode) {
			button = new NormalNativeButton(getPresenterEventBus(), String.valueOf(course),
					new FbEvents.SelectFbOrderDetailCourseEvent(course));
			button.setWidth(100, Sizeable.Unit.POINTS);
			button.setHeight(70, Sizeable.Unit.POINTS);
			// Replaces the plain number caption set by the constructor with the number wrapped in
			// an h1 heading.
			button.setCaption("<h1>" + course + "</h1>");
		} else {
			button = new NormalButton(getPresenterEventBus(), String.valueOf(course),
					new FbEvents.SelectFbOrderDetailCourseEvent(course));
		}
		return button;
	}

	private Button createCancelButton(boolean touchMode) {
		Button button = null;
		if(touchMode) {
			// Unlike course buttons, cancel and confirm get no event here; what they do comes from
			// the button classes.
			button = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
			button.setWidth(100, Sizeable.Unit.POINTS);
			button.setHeight(70, Sizeable.Unit.POINTS);
		} else {
			button = new CancelButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		}
		return button;
	}

	private Button createConfirmButton(boolean touchMode) {
		Button button = null;
		if(touchMode) {
			button = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
			button.setWidth(100, Sizeable.Unit.POINTS);
			button.setHeight(70, Sizeable.Unit.POINTS);
		} else {
			button = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		}
		return button;
	}

	@Override
	public void updateOrderDetails(List<FbOrderDetail> fbOrderDetails) {
		orderDetailsTable.getTcHelper().updateData(fbOrderDetails);
	}

	// Colors the course column by the course number of each order detail
	public class CourseSelectionCellStyleGenerator implements Table.CellStyleGenerator {

		@Override
		public String getStyle(Table source, Object itemId, Object propertyId) {
			// Assumes the table's container is a BeanContainer holding FbOrderDetail beans; any
			// other container type fails the cast.
			Object currentBean = ((BeanContainer<?, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
			FbOrderDetail orderDetail = (FbOrderDetail) currentBean;
			// Checks for null first, because Vaadin passes a null propertyId when asking for the
			// row style, and that goes to the plain cell style.
			if(Objects.nonNull(propertyId) && propertyId.equals("course")) {
				return getStyleForCourseColumns(orderDetail);
			} else {
				return getStyleForCells(orderDetail);
			}
		}

		private String getStyleForCourseColumns(FbOrderDetail orderDetail) {
			if(Objects.nonNull(orderDetail.getCourse())) {
				// Only courses 1 to 5 get a color; for example, course 2 gives light orange, while
				// course 6 or a null course falls through to normal.
				if(NumberUtils.isEqualTo(orderDetail.getCourse(), 1)) {
					return "background-color-light-blue";
				} else if(NumberUtils.isEqualTo(orderDetail.getCourse(), 2)) {
					return "background-color-light-orange";
				} else if(NumberUtils.isEqualTo(orderDetail.getCourse(), 3)) {
					return "background-color-light-red";
				} else if(NumberUtils.isEqualTo(orderDetail.getCourse(), 4)) {
					return "background-color-light-green";
				} else if(NumberUtils.isEqualTo(orderDetail.getCourse(), 5)) {
					return "background-color-light-gray";
				}
			}
			return "normal";
		}

		/**
		 * Every non-course cell and the row as a whole get normal, whatever the order detail
		 * holds.
		 */
		private String getStyleForCells(FbOrderDetail fbOrderDetail) {
			return "normal";
		}
	}

}
