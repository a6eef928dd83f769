package com.fenvonia.trucpal.entity

class UnreadCountDto
