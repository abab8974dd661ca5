package com.fenrevan.purchaserapp.ui.spellgroup.model;

public class SpellGroupQueueBean {
}
