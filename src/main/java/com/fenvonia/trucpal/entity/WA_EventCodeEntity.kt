package com.fenvonia.trucpal.entity

class WA_EventCodeEntity
