// The project's timeline helpers: apply TimelineComponentStateJS (SchedulerConfig, SchedulerXy, TimelineLocale,
// TimelineConfig, markedTimespanList, yAxisValueJSONList, eventJSONList) to the scheduler and turn scheduler events
// back into EventJSON objects ("MM/dd/yyyy HH:mm" dates).
var mmTimeline = (function() {
	var scheduler = window.scheduler;
	var DATE_FORMAT = "%m/%d/%Y %H:%i";
	function set(target, key, value) { if (value !== undefined && value !== null) { target[key] = value; } }

	function applySchedulerConfig(cfg) {
		if (!cfg) { return; }
		var c = scheduler.config;
		set(c, "dblclick_create", cfg.doubleClickCreate);
		set(c, "drag_create", cfg.dragCreate);
		set(c, "drag_move", cfg.dragMove);
		set(c, "drag_resize", cfg.dragResize);
		set(c, "mark_now", cfg.markNow);
		set(c, "display_marked_timespans", cfg.displayMarkedTimespans);
		set(c, "touch", cfg.touchSupportEnabled);
		set(c, "touch_tip", cfg.touchTipsEnabled);
		set(c, "touch_swipe_dates", cfg.touchSwipeEnabled);
		set(c, "tooltip", cfg.tooltipShowEnabled);
		set(c, "tooltip_timeout", cfg.timeBeforeTooltipShow);
		set(c, "select", cfg.select);
		set(c, "default_date", cfg.defaultDate);
		set(c, "time_step", cfg.timeStep);
		set(c, "split_hours_by_time_step", cfg.splitHoursByTimeStep);
		set(c, "first_hour", cfg.firstHour);
		set(c, "last_hour", cfg.lastHour);
		applyLocale(cfg.locale);
	}

	function applyLocale(locale) {
		if (!locale) { return; }
		if (locale.date) {
			["month_full", "month_short", "day_full", "day_short"].forEach(function(k) { set(scheduler.locale.date, k, locale.date[k]); });
		}
		if (locale.labels) {
			for (var k in locale.labels) { set(scheduler.locale.labels, k, locale.labels[k]); }
		}
	}

	function yUnits(list) {
		return (list || []).map(function(y) { return { key: y.key, label: y.label, color: y.color, backgroundColor: y.backgroundColor }; });
	}

	// Resource bookings (eventResource items) are drawn on a row of their resource, named by the item's text, after the
	// view's rows (see loadEvents).
	function resourceRow(e) { return "resource:" + e.text; }
	function resourceUnits(events) {
		var seen = {};
		return (events || []).filter(function(e) { return e.eventResource && !seen[resourceRow(e)] && (seen[resourceRow(e)] = true); })
			.map(function(e) { return { key: resourceRow(e), label: e.text, color: e.color }; });
	}

	// One timeline view under the name of the current view ("timeline", "day", "week" or "month").
	function createView(tc, yList, events) {
		tc = tc || {};
		var view = {
			name: tc.currentView || "timeline", x_unit: tc.xUnit || "day", x_date: tc.xDate, x_step: tc.xStep,
			x_start: tc.xStart, x_size: tc.xSize, x_length: tc.xLength, dx: tc.dx, dy: tc.dy, event_min_dy: tc.eventMinDy,
			round_position: tc.roundPosition, section_autoheight: tc.sectionAutoheight, mark_weekends: tc.markWeekends,
			y_unit: yUnits(yList).concat(resourceUnits(events)), y_property: "idY"
		};
		if (tc.secondScale) { view.second_scale = { x_unit: tc.secondScaleXUnit || "day", x_date: tc.secondScaleXDate }; }
		scheduler.matrix = {};
		scheduler.createTimelineView(view);
		if (tc.roundPosition !== undefined && tc.roundPosition !== null) { scheduler.config.round_position = tc.roundPosition; }
		return view;
	}

	function startDate(tc) {
		if (tc && tc.startYear) { return new Date(tc.startYear, tc.startMonth || 0, tc.startDay || 1); }
		return new Date();
	}

	function loadEvents(events) {
		var units = (scheduler.matrix[scheduler._mode] || { config: {} }).config.y_unit || [];
		var keys = units.map(function(u) { return String(u.key); });
		scheduler.clearAll();
		scheduler.parse((events || []).map(function(e) {
			var ev = {};
			for (var k in e) { ev[k] = e[k]; }
			ev._json = e;
			// a resource booking is drawn on its resource's row, an event's period (level 1) whose row the view lacks on the
			// first row (the events' row); their clicks and drags still report the row the server sent (see toEventJSON)
			if (e.eventResource || (e.level === 1 && units.length && keys.indexOf(String(e.idY)) < 0)) {
				ev.idY = e.eventResource ? resourceRow(e) : units[0].key;
				ev._otherRow = true;
			}
			return ev;
		}));
	}

	function markTimespans(list) {
		scheduler.deleteMarkedTimespan();
		(list || []).forEach(function(m) {
			var span = { start_date: new Date(m.startYear, m.startMonth, m.startDay), end_date: new Date(m.endYear, m.endMonth, m.endDay + 1), css: m.css };
			if (m.idY !== undefined && m.idY !== null) { span.sections = { timeline: m.idY }; }
			scheduler.addMarkedTimespan(span);
		});
	}

	// EventJSON of a scheduler event: the server's fields, the scheduler's dates.
	function toEventJSON(ev) {
		if (!ev) { return {}; }
		var json = {}, src = ev._json || ev, str = scheduler.date.date_to_str(DATE_FORMAT);
		["id", "id2", "id3", "id4", "idY", "text", "textColor", "color", "draggable", "eventName", "eventResource", "idManualCreated", "level"]
			.forEach(function(k) { if (src[k] !== undefined) { json[k] = src[k]; } });
		if (ev.idY !== undefined && !ev._otherRow) { json.idY = ev.idY; }
		if (!ev._json) { json.idManualCreated = true; json.draggable = true; }
		json.start_date = str(ev.start_date);
		json.end_date = str(ev.end_date);
		return json;
	}

	return { DATE_FORMAT: DATE_FORMAT, applySchedulerConfig: applySchedulerConfig, createView: createView, startDate: startDate,
		loadEvents: loadEvents, markTimespans: markTimespans, toEventJSON: toEventJSON,
		formatDate: function(d) { return scheduler.date.date_to_str(DATE_FORMAT)(d); } };
})();
