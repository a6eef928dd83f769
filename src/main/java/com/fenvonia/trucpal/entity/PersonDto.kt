package com.fenvonia.trucpal.entity

class PersonDto
