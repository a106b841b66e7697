/*
 * Builds the crane planning legend, a list of coloured sections for statuses, lifts and services,
 * followed by a fixed text section. The section order comes from a marina setting when it is not
 * blank; otherwise it is status, lift, service. A data section is only added when its query
 * returns entries, and each section's header is created before its entries are added. The text
 * section is always added last and always appears.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.entities.Nndvigal;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public class CranePlanningLegendPresenter extends BasePresenter {

	private VNajave najaveFilterData;

	private CranePlanningLegendView view;

	public CranePlanningLegendPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CranePlanningLegendView view,
			VNajave najaveFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.najaveFilterData = najaveFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("LEGEND_NS"));
		addLegendData();
	}

	private void addLegendData() {
		// A blank or missing setting selects the default order below.
		String colorPrioritySetting = getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.CRANE_COLOR_PRIORITY, false);
		if (StringUtils.isNotBlank(colorPrioritySetting)) {
			addLegendDataByColorPrioritySetting(colorPrioritySetting);
		} else {
			addLegendDataByDefaultColorPriority();
		}
	}

	private void addLegendDataByColorPrioritySetting(String colorPrioritySetting) {
		// Semicolons are treated like commas. For example, "X;Y,Z" splits into "X", "Y" and "Z",
		// processed in that order. Entries are not trimmed, and a repeated code adds its section
		// again.
		String[] colorPriorities = colorPrioritySetting.replaceAll(";", ",").split(",");
		for (String colorPriorityStr : colorPriorities) {
			Najave.ColorPriority colorPriority = Najave.ColorPriority.fromCode(colorPriorityStr);
			// A code that is none of status, crane or service adds nothing, so such codes can
			// reorder or omit sections.
			if (colorPriority.isStatus()) {
				addStatusData();
			} else if (colorPriority.isCrane()) {
				addLiftData();
			} else if (colorPriority.isService()) {
				addServiceData();
			}
		}
		addTextData();//is always last
	}

	private void addLegendDataByDefaultColorPriority() {
		addStatusData();
		addLiftData();
		addServiceData();
		addTextData();//is always last
	}

	private void addStatusData() {
		List<NnajaveStatus> statusList = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(NnajaveStatus.class,
				"akt", YesNoKey.YES.engVal(), "opis");
		// With no active statuses the method returns before creating a header, so the section does
		// not appear.
		if (Utils.isNullOrEmpty(statusList)) {
			return;
		}
		view.addContentForStatusData(getProxy().getTranslation("STATUS_NP"));
		for (NnajaveStatus status : statusList) {
			// Statuses supply both background and text colour. Lifts and services pass null for
			// the foreground.
			addCustomField(LegendSectionType.STATUS, status.getOpis(), status.getColor(), status.getTextColor());
		}
	}

	private void addCustomField(LegendSectionType section, String value, String backgroundColorCSVRGB, String foregroundColorCSVRGB) {
		view.addCustomField(section, value, backgroundColorCSVRGB, foregroundColorCSVRGB);
	}

	private void addLiftData() {
		List<Nndvigal> liftsWithColor = getEjbProxy().getLift().getAllLiftsWithColorFilled();
		// Only lifts that have a colour filled in are listed. If none do, no lift section is
		// created.
		if (Utils.isNullOrEmpty(liftsWithColor)) {
			return;
		}
		view.addContentForLiftData(getProxy().getTranslation("LIFT_NP"));
		for (Nndvigal lift : liftsWithColor) {
			addCustomField(LegendSectionType.LIFT, lift.getOpis(), lift.getColor(), null);
		}
	}

	private void addServiceData() {
		List<MNnstomar> serviceCodes = getServicesForCranePlannerColor();
		// Services are shown only when the filtered query returns at least one entry.
		if (Utils.isNullOrEmpty(serviceCodes)) {
			return;
		}
		view.addContentForServiceData(getProxy().getTranslation("SERVICE_NS"));
		for (MNnstomar serviceCode : serviceCodes) {
			addCustomField(LegendSectionType.SERVICE, serviceCode.getOpis(), serviceCode.getCranePlannerColor(), null);
		}
	}

	private List<MNnstomar> getServicesForCranePlannerColor() {
		MNnstomar serviceFilterData = new MNnstomar();
		serviceFilterData.setAkt(YesNoKey.YES.engVal());
		// The service query is limited to active services that have a crane planner colour and
		// that belong to the filter's location. setLocationCanBeEmpty(true) also admits services
		// with no location.
		serviceFilterData.setNnlocationId(najaveFilterData.getNnlocationId());
		serviceFilterData.setLocationCanBeEmpty(true);
		serviceFilterData.setCranePlannerColorPresent(true);
		return getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceFilterData);
	}

	private void addTextData() {
		view.addContentForTextData(getProxy().getTranslation("TEXT_NS"));
		// The first text line is styled red and the second blue-violet.
		view.addLabel(LegendSectionType.TEXT, getLabelTranslationForOwnerAlarmSituation(), CommonStyleType.FOREGROUND_COLOR_RED);
		view.addLabel(LegendSectionType.TEXT, getProxy().getTranslation("SIGNED_WORK_ORDER"), CommonStyleType.FOREGROUND_COLOR_BLUEVIOLET);
	}

	private String getLabelTranslationForOwnerAlarmSituation() {
		// The "overdue invoices" caption is used only when the configured alarm situation reports
		// overdue invoices; every other value falls back to "negative balance".
		Kupci.OwnerAlarmSituation alarmSituation = Kupci.OwnerAlarmSituation.fromCode(getEjbProxy().getSettings()
				.getMarinaMarinaStringSetting(SNastavitveNaziv.OWNER_ALARM_SITUATION_FOR_COLORING, false));
		if (alarmSituation.isOverdueInvoices()) {
			return getProxy().getTranslation("OVERDUE_INVOICES");
		}
		return getProxy().getTranslation("NEGATIVE_BALANCE");
	}

	/**
	 * Identifies which legend section a field or label belongs to; the view routes components to a
	 * layout by this value.
	 */
	public enum LegendSectionType {
		SERVICE, LIFT, STATUS, TEXT;
	}

}
