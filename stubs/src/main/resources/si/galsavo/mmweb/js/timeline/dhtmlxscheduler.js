// Stand-in for dhtmlxScheduler's core (no registry serves the PRO edition this component was written for: the npm
// dhtmlx-scheduler packages are the GPL-2.0 Standard edition, without the timeline view and the export extension).
// A small scheduler with dhtmlx's names for what the timeline connector uses: config, locale, templates, date
// helpers, the event store and the event hooks; views (the timeline extension) register a renderer.
(function() {
	var s = window.scheduler = window.scheduler || {};
	s.config = { time_step: 60, first_hour: 0, last_hour: 24, drag_create: true, drag_move: true, drag_resize: true,
		dblclick_create: true, mark_now: false, display_marked_timespans: true, select: true, default_date: "%d.%m.%Y",
		xml_date: "%m/%d/%Y %H:%i", api_date: "%m/%d/%Y %H:%i", touch: true, touch_tip: true, tooltip: true,
		tooltip_timeout: 500, round_position: true, separate_short_events: false };
	s.xy = { nav_height: 40, scale_height: 30 };
	s.locale = { date: { month_full: [], month_short: [], day_full: [], day_short: [] }, labels: {} };
	s.templates = { event_text: function(start, end, ev) { return ev.text || ""; } };
	s.matrix = {};
	s._events = {};
	s._handlers = {};
	s._handlerSeq = 0;

	s.attachEvent = function(name, fn) {
		var id = "h" + (++s._handlerSeq);
		name = name.toLowerCase();
		(s._handlers[name] = s._handlers[name] || []).push({ id: id, fn: fn });
		return id;
	};
	s.detachEvent = function(id) {
		for (var name in s._handlers) {
			s._handlers[name] = s._handlers[name].filter(function(h) { return h.id !== id; });
		}
	};
	s.detachAllEvents = function() { s._handlers = {}; };
	// Returns false when a handler returned false, as dhtmlx does.
	s.callEvent = function(name, args) {
		var list = s._handlers[name.toLowerCase()] || [], result = true;
		for (var i = 0; i < list.length; i++) {
			if (list[i].fn.apply(s, args || []) === false) { result = false; }
		}
		return result;
	};

	function pad(n) { return n < 10 ? "0" + n : "" + n; }
	s.date = {
		date_to_str: function(format) {
			return function(d) {
				return format.replace(/%([a-zA-Z])/g, function(m, c) {
					switch (c) {
					case "d": return pad(d.getDate());
					case "j": return "" + d.getDate();
					case "m": return pad(d.getMonth() + 1);
					case "n": return "" + (d.getMonth() + 1);
					case "M": return s.locale.date.month_short[d.getMonth()] || "";
					case "F": return s.locale.date.month_full[d.getMonth()] || "";
					case "y": return pad(d.getFullYear() % 100);
					case "Y": return "" + d.getFullYear();
					case "H": return pad(d.getHours());
					case "G": return "" + d.getHours();
					case "h": return pad((d.getHours() + 11) % 12 + 1);
					case "g": return "" + ((d.getHours() + 11) % 12 + 1);
					case "i": return pad(d.getMinutes());
					case "s": return pad(d.getSeconds());
					case "a": return d.getHours() > 11 ? "pm" : "am";
					case "A": return d.getHours() > 11 ? "PM" : "AM";
					case "D": return s.locale.date.day_short[d.getDay()] || "";
					case "l": return s.locale.date.day_full[d.getDay()] || "";
					case "W": return pad(s.date.getISOWeek(d));
					default: return m;
					}
				});
			};
		},
		// Parses "MM/dd/yyyy HH:mm", the form the server sends and expects.
		str_to_date: function(str) {
			var p = /^\s*(\d{1,2})\/(\d{1,2})\/(\d{4})(?:\s+(\d{1,2}):(\d{2}))?/.exec(str || "");
			return p ? new Date(+p[3], +p[1] - 1, +p[2], +(p[4] || 0), +(p[5] || 0)) : null;
		},
		getISOWeek: function(d) {
			var t = new Date(d.getFullYear(), d.getMonth(), d.getDate() + 3 - (d.getDay() + 6) % 7);
			var w1 = new Date(t.getFullYear(), 0, 4);
			return 1 + Math.round(((t - w1) / 86400000 - 3 + (w1.getDay() + 6) % 7) / 7);
		},
		date_part: function(d) { d.setHours(0, 0, 0, 0); return d; },
		copy: function(d) { return new Date(d.valueOf()); },
		add: function(d, n, unit) {
			var r = new Date(d.valueOf());
			switch (unit) {
			case "minute": r.setMinutes(r.getMinutes() + n); break;
			case "hour": r.setHours(r.getHours() + n); break;
			case "day": r.setDate(r.getDate() + n); break;
			case "week": r.setDate(r.getDate() + 7 * n); break;
			case "month": r.setMonth(r.getMonth() + n); break;
			case "year": r.setFullYear(r.getFullYear() + n); break;
			}
			return r;
		}
	};
	s.date.str = function(d) { return s.date.date_to_str(s.config.xml_date)(d); };

	s.clearAll = function() { s._events = {}; };
	s.parse = function(list) {
		(list || []).forEach(function(item) {
			var ev = {};
			for (var k in item) { ev[k] = item[k]; }
			ev.start_date = typeof item.start_date === "string" ? s.date.str_to_date(item.start_date) : item.start_date;
			ev.end_date = typeof item.end_date === "string" ? s.date.str_to_date(item.end_date) : item.end_date;
			if (ev.start_date && ev.end_date) { s._events[ev.id] = ev; }
		});
		s.render();
	};
	s.getEvent = function(id) { return s._events[id]; };
	s.getEvents = function(from, to) {
		var out = [];
		for (var id in s._events) {
			var ev = s._events[id];
			if (!from || (ev.start_date < to && ev.end_date > from)) { out.push(ev); }
		}
		return out;
	};
	s.addEvent = function(ev) { s._events[ev.id] = ev; s.render(); return ev.id; };
	s.updateEvent = function(id) { if (s._events[id]) { s.render(); } };
	s.deleteEvent = function(id) {
		if (s._events[id] && s.callEvent("onBeforeEventDelete", [id, s._events[id]])) {
			delete s._events[id];
			s.render();
		}
	};
	s.uid = function() { return new Date().valueOf() * 10 + Math.floor(Math.random() * 10); };

	s.init = function(container, date, mode) {
		s._obj = typeof container === "string" ? document.getElementById(container) : container;
		s.setCurrentView(date || s._date || new Date(), mode || s._mode);
	};
	s.setCurrentView = function(date, mode) {
		var changed = mode && mode !== s._mode;
		s._date = date || s._date;
		s._mode = mode || s._mode;
		s.render();
		if (changed) { s.callEvent("onViewChange", [s._mode, s._date]); }
	};
	s.getState = function() { return { date: s._date, mode: s._mode, min_date: s._min_date, max_date: s._max_date }; };
	s.render = function() {
		var view = s.matrix[s._mode] || s.matrix[Object.keys(s.matrix)[0]];
		if (s._obj && view) { view.render(s._obj); }
	};
	// the timeline view sizes its grid to the component's slot, so a new window size draws it again
	window.addEventListener("resize", function() { s.render(); });
})();
