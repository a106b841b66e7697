// Stand-in for dhtmlxScheduler PRO's timeline extension (see dhtmlxscheduler.js): scheduler.createTimelineView
// registers a view that draws rows (y_unit sections) against a time scale and the events as bars; the modes
// "day", "week" and "month" draw the same grid over one day (time_step slots between first_hour and last_hour),
// one week or one month. Clicks, double clicks, holds, drags and the navigation bar call the scheduler's hooks.
(function() {
	var s = window.scheduler;
	function el(tag, cls, parent, style) {
		var e = document.createElement(tag);
		if (cls) { e.className = cls; }
		if (style) { for (var k in style) { e.style[k] = style[k]; } }
		if (parent) { parent.appendChild(e); }
		return e;
	}
	function textOf(html) { var d = document.createElement("div"); d.innerHTML = html || ""; return d.textContent; }
	var UNIT_MS = { minute: 60000, hour: 3600000, day: 86400000, week: 604800000 };

	s.createTimelineView = function(cfg) {
		var view = s.matrix[cfg.name] = { config: cfg };
		view.scale = function() {
			var c = view.config, mode = s._mode, d = s.date.date_part(s.date.copy(s._date || new Date()));
			var unit = c.x_unit || "day", step = c.x_step || 1, size = c.x_size, fmt = c.x_date || "%d.%m";
			if (mode === "day") {
				unit = "minute"; step = s.config.time_step || 60; fmt = "%H:%i";
				d = s.date.add(d, (s.config.first_hour || 0) * 60, "minute");
				size = Math.max(1, Math.ceil(((s.config.last_hour || 24) - (s.config.first_hour || 0)) * 60 / step));
			} else if (mode === "week") {
				unit = "day"; step = 1; size = 7;
				d = s.date.add(d, -((d.getDay() + 6) % 7), "day");
			} else if (mode === "month") {
				unit = "day"; step = 1; d.setDate(1);
				size = new Date(d.getFullYear(), d.getMonth() + 1, 0).getDate();
			} else {
				d = s.date.add(d, (c.x_start || 0) * step, unit);
				size = size || (unit === "minute" ? 1440 / step : unit === "hour" ? 24 / step : 7);
			}
			var cols = [];
			for (var i = 0; i <= size; i++) { cols.push(s.date.add(d, i * step, unit)); }
			return { unit: unit, step: step, cols: cols, fmt: fmt, from: cols[0], to: cols[size] };
		};
		view.render = function(box) { render(view, box); };
		return view;
	};

	function render(view, box) {
		var c = view.config, sc = view.scale(), labels = s.locale.labels;
		s._min_date = sc.from; s._max_date = sc.to;
		box.innerHTML = "";
		var root = el("div", "dhx_cal_container mm_timeline", box);
		if (s.xy.nav_height > 0) { navBar(root, sc, labels); }
		var body = el("div", "dhx_cal_data", root);
		var n = sc.cols.length - 1, dx = c.dx || 200;
		// a component of undefined width (the views give none) fills the layout slot the view sizes for it
		var boxWidth = (box.style.width || !box.parentElement ? box : box.parentElement).clientWidth;
		var width = Math.max((boxWidth || 800) - dx - 20, n * (c.column_min_width || 40));
		var span = sc.to - sc.from;
		var xOf = function(t) { return Math.max(0, Math.min(width, (t - sc.from) / span * width)); };
		// scale rows
		var header = el("div", "dhx_timeline_scale_header", body, { width: (dx + width) + "px" });
		if (c.second_scale && c.second_scale.x_unit) {
			var line2 = el("div", "dhx_second_scale_bar", header, { marginLeft: dx + "px", height: "22px" });
			var f2 = s.date.date_to_str(c.second_scale.x_date || "%d.%m.%Y"), t = sc.from;
			while (t < sc.to) {
				var nx = s.date.add(s.date.date_part(s.date.copy(t)), 1, c.second_scale.x_unit);
				var cell = el("div", "dhx_scale_bar", line2, { left: xOf(t) + "px", width: (xOf(Math.min(nx, sc.to)) - xOf(t)) + "px" });
				cell.textContent = f2(t);
				t = nx;
			}
		}
		var line = el("div", "dhx_scale_line", header, { marginLeft: dx + "px", height: "26px" });
		var f = s.date.date_to_str(sc.fmt);
		for (var i = 0; i < n; i++) {
			var sb = el("div", "dhx_scale_bar", line, { left: xOf(sc.cols[i]) + "px", width: (xOf(sc.cols[i + 1]) - xOf(sc.cols[i])) + "px" });
			sb.textContent = f(sc.cols[i]);
		}
		// rows: the sections, or one row when the view has none
		var units = c.y_unit && c.y_unit.length ? c.y_unit : [{ key: null, label: "" }];
		var prop = c.y_property || "section_id";
		units.forEach(function(unit, yIndex) {
			var evs = s.getEvents(sc.from, sc.to).filter(function(ev) { return unit.key === null || String(ev[prop]) === String(unit.key); });
			evs.sort(function(a, b) { return a.start_date - b.start_date; });
			var lanes = [];
			evs.forEach(function(ev) {
				var l = 0;
				while (lanes[l] && lanes[l] > ev.start_date) { l++; }
				lanes[l] = ev.end_date; ev._lane = l;
			});
			var laneH = Math.max(c.event_min_dy || 0, 24), rowH = Math.max(c.dy || 0, 30, lanes.length * (laneH + 2) + 4);
			var row = el("div", "dhx_matrix_line", body, { width: (dx + width) + "px", height: rowH + "px" });
			var label = el("div", "dhx_matrix_scell", row, { width: dx + "px", height: rowH + "px" });
			label.innerHTML = unit.label || "";
			if (unit.color) { label.style.color = unit.color; }
			if (unit.backgroundColor) { label.style.backgroundColor = unit.backgroundColor; }
			label.onclick = function() { s.callEvent("onYScaleClick", [yIndex, unit]); };
			var data = el("div", "dhx_matrix_data", row, { left: dx + "px", width: width + "px", height: rowH + "px" });
			for (var i = 0; i < n; i++) {
				var wk = sc.unit === "day" && (sc.cols[i].getDay() === 0 || sc.cols[i].getDay() === 6);
				el("div", "dhx_matrix_cell" + (wk && c.mark_weekends ? " dhx_matrix_weekend" : ""), data,
					{ left: xOf(sc.cols[i]) + "px", width: (xOf(sc.cols[i + 1]) - xOf(sc.cols[i])) + "px" });
			}
			s.getMarkedSpans(unit.key, sc.from, sc.to).forEach(function(m) {
				var mk = el("div", "dhx_marked_timespan " + m.css, data, { left: xOf(m.start_date) + "px", width: (xOf(m.end_date) - xOf(m.start_date)) + "px" });
				mk.innerHTML = m.html;
			});
			if (s.config.mark_now && new Date() >= sc.from && new Date() < sc.to) {
				el("div", "dhx_now_time", data, { left: xOf(new Date()) + "px" });
			}
			evs.forEach(function(ev) {
				var bar = el("div", "dhx_cal_event_line", data, { left: xOf(ev.start_date) + "px", top: (2 + ev._lane * (laneH + 2)) + "px",
					height: laneH + "px", width: Math.max(4, xOf(ev.end_date) - xOf(ev.start_date)) + "px" });
				if (ev.color) { bar.style.backgroundColor = ev.color; }
				if (ev.textColor) { bar.style.color = ev.textColor; }
				bar.innerHTML = s.templates.event_text(ev.start_date, ev.end_date, ev);
				if (s.config.tooltip) { bar.title = textOf(bar.innerHTML); }
				bar._eventId = ev.id;
			});
			bindRow(data, unit, yIndex, sc, width);
		});
	}

	function navBar(root, sc, labels) {
		var nav = el("div", "dhx_cal_navline", root, { height: s.xy.nav_height + "px" });
		var prev = el("div", "dhx_cal_prev_button", nav); prev.innerHTML = "&#9664;";
		var next = el("div", "dhx_cal_next_button", nav); next.innerHTML = "&#9654;";
		prev.onclick = function() { s.callEvent("onNavButton", ["prev"]); };
		next.onclick = function() { s.callEvent("onNavButton", ["next"]); };
		var f = s.date.date_to_str(s.config.default_date || "%d.%m.%Y");
		var last = s.date.add(sc.to, -1, "minute");
		el("div", "dhx_cal_date", nav).textContent = f(sc.from) + (f(last) !== f(sc.from) ? " - " + f(last) : "");
		if (["day", "week", "month"].indexOf(s._mode) >= 0) {
			["day", "week", "month"].forEach(function(mode) {
				var tab = el("div", "dhx_cal_tab" + (mode === s._mode ? " active" : ""), nav);
				tab.textContent = labels[mode + "_tab"] || mode;
				tab.onclick = function() { s.setCurrentView(s._date, mode); };
			});
		}
	}

	// Mouse and touch handling of one row's data area.
	function bindRow(data, unit, yIndex, sc, width) {
		var n = sc.cols.length - 1, span = sc.to - sc.from, stepMs = (UNIT_MS[sc.unit] || 86400000) * sc.step;
		var posOf = function(e) {
			var p = e.touches ? e.changedTouches[0] : e, r = data.getBoundingClientRect();
			return Math.max(0, Math.min(width, p.clientX - r.left));
		};
		var yOf = function(e) { return (e.touches ? e.changedTouches[0] : e).clientY; };
		data._unit = unit;
		var timeOf = function(x) { return new Date(sc.from.valueOf() + x / width * span); };
		var colOf = function(x) { return Math.min(n - 1, Math.floor(x / width * n)); };
		// round_position: whole cells, otherwise time_step minutes; a new event starts in the cell the drag started in.
		var snap = function(t, round) {
			var ms = s.config.round_position ? stepMs : (s.config.time_step || 60) * 60000;
			return new Date(sc.from.valueOf() + (round || Math.round)((t - sc.from) / ms) * ms);
		};
		var drag = null, holdTimer = null;
		var start = function(e) {
			if (e.button > 0) { return; }
			var x = posOf(e), bar = e.target.closest ? e.target.closest(".dhx_cal_event_line") : null;
			var ev = bar ? s.getEvent(bar._eventId) : null;
			drag = { x: x, y: yOf(e), bar: bar, ev: ev, moved: false };
			if (ev) {
				var br = bar.getBoundingClientRect(), px = (e.touches ? e.touches[0] : e).clientX;
				drag.mode = s.config.drag_resize && px > br.right - 6 ? "resize" : s.config.drag_move && ev.draggable !== false ? "move" : null;
				holdTimer = setTimeout(function() { if (drag && !drag.moved) { drag.held = true; s.callEvent("onEventMouseHold", [ev.id]); } }, 700);
			} else if (s.config.drag_create) {
				drag.mode = "create";
			}
			document.addEventListener(e.touches ? "touchmove" : "mousemove", move);
			document.addEventListener(e.touches ? "touchend" : "mouseup", end);
		};
		var move = function(e) {
			if (!drag || (Math.abs(posOf(e) - drag.x) < 4 && (drag.mode !== "move" || Math.abs(yOf(e) - drag.y) < 4)) || !drag.mode) { return; }
			drag.moved = true;
			clearTimeout(holdTimer);
			var x = posOf(e);
			if (drag.mode === "create") {
				if (!drag.ghost) { drag.ghost = el("div", "dhx_cal_event_line dhx_cal_event_new", data, { top: "2px", height: "24px" }); }
				drag.ghost.style.left = Math.min(x, drag.x) + "px";
				drag.ghost.style.width = Math.abs(x - drag.x) + "px";
			} else if (drag.mode === "move") {
				drag.bar.style.left = (parseFloat(drag.bar.style.left) + x - (drag.last || drag.x)) + "px";
				// vertical drag: the bar follows the pointer to another row (section), read at the drop
				drag.bar.style.transform = "translateY(" + (yOf(e) - drag.y) + "px)";
				drag.bar.style.pointerEvents = "none";
			} else {
				drag.bar.style.width = Math.max(4, parseFloat(drag.bar.style.width) + x - (drag.last || drag.x)) + "px";
			}
			drag.last = x;
			e.preventDefault();
		};
		var end = function(e) {
			document.removeEventListener("mousemove", move); document.removeEventListener("touchmove", move);
			document.removeEventListener("mouseup", end); document.removeEventListener("touchend", end);
			clearTimeout(holdTimer);
			var d = drag, x = posOf(e);
			drag = null;
			if (!d || d.held) { return; }
			if (!d.moved) {
				if (d.ev) { s.callEvent("onClick", [d.ev.id, e]); }
				else { s.callEvent("onCellClick", [colOf(x), yIndex, sc.cols[colOf(x)], unit, e]); }
				return;
			}
			var delta = (x - d.x) / width * span;
			if (d.mode === "create") {
				var a = snap(timeOf(Math.min(x, d.x)), Math.floor), b = snap(timeOf(Math.max(x, d.x)));
				if (b <= a) { b = new Date(a.valueOf() + stepMs); }
				var ev = { id: s.uid(), start_date: a, end_date: b, text: s.locale.labels.new_event || "" };
				ev[s.matrix[s._mode] ? s.matrix[s._mode].config.y_property : "section_id"] = unit.key;
				if (s.checkLimitViolation(unit.key, a, b) && s.callEvent("onEventCreated", [ev.id, ev])) {
					s._events[ev.id] = ev;
					s.callEvent("onEventAdded", [ev.id, ev]);
				}
				s.render();
			} else if (d.mode === "move") {
				var len = d.ev.end_date - d.ev.start_date;
				if (Math.abs(x - d.x) >= 4) {
					d.ev.start_date = snap(new Date(d.ev.start_date.valueOf() + delta));
					d.ev.end_date = new Date(d.ev.start_date.valueOf() + len);
				}
				var p = e.changedTouches ? e.changedTouches[0] : e, hit = document.elementFromPoint(p.clientX, p.clientY);
				var row = hit && hit.closest ? hit.closest(".dhx_matrix_data") : null;
				if (row && row._unit && row._unit.key !== null) { d.ev[s.matrix[s._mode] ? s.matrix[s._mode].config.y_property : "section_id"] = row._unit.key; }
				s.callEvent("onEventChanged", [d.ev.id, d.ev]);
				s.render();
			} else {
				var endDate = snap(new Date(d.ev.end_date.valueOf() + delta));
				d.ev.end_date = endDate > d.ev.start_date ? endDate : new Date(d.ev.start_date.valueOf() + stepMs);
				s.callEvent("onEventChanged", [d.ev.id, d.ev]);
				s.render();
			}
		};
		data.addEventListener("mousedown", start);
		data.addEventListener("touchstart", start, { passive: true });
		data.addEventListener("dblclick", function(e) {
			if (e.target.closest && e.target.closest(".dhx_cal_event_line")) {
				s.callEvent("onDblClick", [e.target.closest(".dhx_cal_event_line")._eventId, e]);
				return;
			}
			var x = posOf(e);
			s.callEvent("onCellDblClick", [colOf(x), yIndex, sc.cols[colOf(x)], unit, e]);
			s.callEvent("onEmptyDblClick", [sc.cols[colOf(x)], unit, e]);
		});
		data.addEventListener("contextmenu", function(e) {
			var bar = e.target.closest ? e.target.closest(".dhx_cal_event_line") : null;
			if (bar) {
				e.preventDefault();
				s.callEvent("onContextMenu", [bar._eventId, e]);
			}
		});
	}
})();
